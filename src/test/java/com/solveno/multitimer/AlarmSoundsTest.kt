package com.solveno.multitimer

import app.base.AppComponentImpl
import app.base.BaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sounds the ringtone list offers, as the app's data source names them. */
@RunWith(RobolectricTestRunner::class)
class AlarmSoundsTest {
    @Test
    fun everySoundTheRingtoneListNamesIsAnAssetThatOpensForPlaying() {
        val app = RuntimeEnvironment.getApplication()
        val source = ((app as BaseApplication).generatedComponent() as AppComponentImpl).getLocalDataSource()
        val groups = runBlocking { source.getRingToneGroups() }
        assertEquals(listOf("基础铃声", "其他铃声", "动物铃声"), groups.map { it.title })
        // MediaPlayPool plays an asset through its file descriptor, as here.
        groups.flatMap { it.list }.forEach { assertTrue(it.path, app.assets.openFd(it.path).length > 0) }
        assertEquals(source.getDefaultRingTone().path, groups[0].list[1].path)
    }
}
