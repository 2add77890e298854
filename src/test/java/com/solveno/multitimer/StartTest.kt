package com.solveno.multitimer

import androidx.lifecycle.ViewModelProvider
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.ui.MainViewModel
import com.solveno.multitimer.ui.widget.timerView.TimerView
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app starts, the first run is seeded, and the main screen shows the current panel's timers. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun appStartsAndShowsTheDefaultPanelsSixTimers() {
        val host = AndroidHost()
        val activity = host.start()
        // A first start opens the tutorial, then the pre-setting guide, over the main screen.
        assertEquals(R.id.tutorialFragment, host.destination())
        activity.onBackPressed()
        host.settle()
        assertEquals(R.id.preSettingFragment, host.destination())
        activity.onBackPressed()
        host.settle()

        assertTrue(host.onMainScreen())
        assertTrue("默认面板" in host.visibleTexts())
        val timers = timerViews(activity.findViewById(R.id.content_container)).filter { it.isShown }
        assertEquals(6, timers.size)
        assertTrue("默认面板" in host.texts(activity.findViewById(R.id.left_container)))
        // The service's timers reach the shared view model.
        val viewModel = ViewModelProvider(activity).get(MainViewModel::class.java)
        assertSame(host.service().timerList, viewModel.timerMap.value)
    }

    private fun timerViews(view: View): List<TimerView> = when (view) {
        is TimerView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { timerViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}
