/*
 * Hosts the drawer layout and navigation host, and turns commands posted on the shared
 * MainViewModel into drawer actions and calls on a bound TimerService. onCreate inflates the
 * layout, sizes and fills the left drawer, subscribes to the view model's LiveData and only then
 * binds the service. Commands that need the binder are silently dropped until the connection
 * delivers it. onStart and onStop mirror visibility into the data store's foregroundFlow.
 */
package com.solveno.multitimer.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.ui.helpers.getScreenSize
import app.base.BaseActivity
import app.base.MainViewModelProvider
import app.base.NightModeObserver
import app.ui.common.ConsumableEvent
import app.ui.common.EventObserver
import app.ui.listener.DrawerCloseListener
import app.databinding.DrawerBinding
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.service.TimerService
import com.solveno.multitimer.ui.drawer.DrawerSettingFragment

class MainActivity : BaseActivity(), MainViewModelProvider {

    private var timerBinder: TimerService.TimerProviderBinder? = null
    private val viewModel: MainViewModel by viewModels()

    private var binding: DrawerBinding? = null

    /**
     * Keeps the binder only when it is a TimerProviderBinder; disconnection is a no-op, so the
     * last binder stays stored.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            (iBinder as? TimerService.TimerProviderBinder)?.let {
                timerBinder = it
                viewModel.timerMap.value = it.timerList
            }
        }

        override fun onServiceDisconnected(componentName: ComponentName) {}
    }

    /**
     * The first step that applies wins: pop navigation, else close an open drawer, else turn focus
     * mode off, else post event 2 while the stored focus flag is true, else request navigation in
     * single-timer mode, and only then fall back to the dispatcher.
     */
    override fun onBackPressed() {
        val navController: NavController = findNavController(R.id.nav_host_fragment)
        if (!navController.navigateUp()) {
            if (binding?.drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
                closeDrawer {}
            } else {
                when {
                    viewModel.isFocusModeOn -> viewModel.toggleFocusMode()
                    viewModel.focusMode.value == true -> viewModel.navigationCommand.postValue(
                        ConsumableEvent(2)
                    )
                    viewModel.isSingleTimerMode -> viewModel.requestNavigation()
                    else -> onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<DrawerBinding>(this, R.layout.activity_main)?.also {
                // Two thirds of the screen size's x in portrait, or its y otherwise; a portrait x
                // of 1080 gives (1080 * 2) / 3.0f = 720.
                val width =
                    (resources.configuration.orientation.let { orientation ->
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) getScreenSize().x
                        else getScreenSize().y
                    }.times(2) / 3.0f).toInt()
                it.leftContainer.apply {
                    layoutParams = layoutParams.apply { this.width = width }
                }
                supportFragmentManager.commit {
                    add(
                        R.id.left_container,
                        DrawerSettingFragment(),
                        DRAWER_FRAGMENT_TAG
                    )
                }
            }

        viewModel.apply {
            drawerCommand.observe(this@MainActivity, EventObserver { isOpen ->
                if (isOpen) binding?.run { drawerLayout.openDrawer(GravityCompat.START) }
                else closeDrawer()
            })

            // NONE only stops background playback; any other item stops the current track before
            // switching to its path and playing.
            ringToneCommand.observe(this@MainActivity, EventObserver { ringToneItem ->
                if (ringToneItem == RingToneItem.NONE) {
                    timerBinder?.timerService?.backgroundMediaPlayer?.stop()
                } else {
                    timerBinder?.run {
                        val bgUri =
                            ringToneItem.path
                        timerService.backgroundMediaPlayer.stop()
                        timerService.backgroundMediaPlayer.changeRingtoneAndPlay(bgUri)
                    }
                }
            })

            skinType.observe(this@MainActivity, NightModeObserver(this@MainActivity))

            focusModeState.observe(this@MainActivity, MainActivityObserver(0, this@MainActivity))

            focusModeEnabled.observe(this@MainActivity, MainActivityObserver(1, this@MainActivity))

            timerCommand.observe(this@MainActivity, EventObserver {
                timerBinder?.deleteTimerByPanel(it)
            })

        }
        // Bind to TimerService
        Intent(this, TimerService::class.java).also { intent ->
            bindService(intent, serviceConnection, Context.BIND_IMPORTANT)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unbinds only after the view model's onCleared has set isDestroyed; otherwise the
        // connection stays bound.
        if (viewModel.isDestroyed) unbindService(serviceConnection)
        binding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.dataSource.foregroundFlow.value = true
    }

    override fun onStop() {
        super.onStop()
        viewModel.dataSource.foregroundFlow.value = false
    }

    /**
     * A given listener is attached through DrawerCloseListener before closing starts, so it sees
     * this close; nothing happens once the binding is released.
     */
    fun closeDrawer(onCloseListener: ((DrawerLayout) -> Unit)? = null) {
        binding?.run {
            onCloseListener?.let { drawerLayout.addDrawerListener(DrawerCloseListener(drawerLayout, it)) }
            drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    /**
     * Ignores the context and returns this activity's own view model instance.
     */
    override fun createMainViewModel(context: Context): MainViewModel {
        return viewModel
    }

    companion object {
        private const val DRAWER_FRAGMENT_TAG = "drawer_fragment_tag"

        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun MainActivity.updateDrawerLockMode() : MainViewModel{
            val unlockDrawer =
                viewModel.focusModeState.value == true && viewModel.focusModeEnabled.value != true
            val lockMode =
                if (unlockDrawer) DrawerLayout.LOCK_MODE_UNLOCKED
                else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            binding?.drawerLayout?.setDrawerLockMode(lockMode)
            return viewModel
        }
    }
}
