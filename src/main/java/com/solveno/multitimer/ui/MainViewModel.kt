/*
 * Holds state and one-shot commands for MainActivity and its fragments as LiveData. Timer mode,
 * focus mode, skin and background music are seeded from TimerSettings and written back to it on
 * change. Commands are wrapped in ConsumableEvent and sent with postValue, so IO coroutines can
 * emit them. timerMap is filled by the activity from the bound timer service and read here to stop
 * or cancel timers.
 */
package com.solveno.multitimer.ui

import kotlinx.coroutines.cancel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.common.ConsumableEvent
import app.timer.contract.TimerController
import app.store.LocalDataStore
import app.settings.TimerSettings
import com.solveno.multitimer.model.BackgroundMusic
import com.solveno.multitimer.model.RingDirection
import com.solveno.multitimer.model.RingToneItem
import com.solveno.multitimer.ui.main.TimerMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(val dataSource: LocalDataStore, val preferenceStorage: TimerSettings) :
    ViewModel() {
    val isSingleTimerMode: Boolean
        get() = timerMode.value == TimerMode.Single

    @JvmField
    var selectedIndex: Int = 0

    val isClockwise: Boolean get() = preferenceStorage.ringDirection == RingDirection.Clockwise

    val focusMode =
        MutableLiveData(preferenceStorage.isFocusMode)

    val skinType = MutableLiveData(preferenceStorage.skinType)

    val timerCommand = MutableLiveData<ConsumableEvent<Long>>()

    init {
        MutableLiveData<Any>()
    }

    /**
     * Null until the activity's service connection assigns it; clearTimerData and stopAllTimers
     * then do nothing.
     */
    val timerMap = MutableLiveData<HashMap<Long, TimerController>>()
    val timerMapLive: LiveData<HashMap<Long, TimerController>> = timerMap

    val focusModeEnabled = MutableLiveData<Boolean>()
    val isFocusModeOn: Boolean
        get() = focusModeEnabled.value == true


    val drawerCommand = MutableLiveData<ConsumableEvent<Boolean>>()

    var focusModeState = MutableLiveData(false)

    val ringToneCommand = MutableLiveData<ConsumableEvent<RingToneItem>>()

    val timerIdCommand = MutableLiveData<ConsumableEvent<Long>>()
    val toastCommand = MutableLiveData<ConsumableEvent<String>>()

    val dialogCommand = MutableLiveData<ConsumableEvent<Int>>()
    val navigationCommand = MutableLiveData<ConsumableEvent<Int>>()

    val deleteCommand = MutableLiveData<ConsumableEvent<Long>>()

    val timerMode = MutableLiveData(preferenceStorage.timerMode)

    fun requestNavigation() {
        navigationCommand.postValue(ConsumableEvent(3))
    }

    /**
     * Returns early for the current mode, so neither the setting nor observers are touched.
     * Otherwise it persists first, then posts, so observers see the new mode only on a later
     * main-thread pass.
     */
    fun setTimerMode(timerMode: TimerMode) {
        if (timerMode == this.timerMode.value) {
            return
        }
        preferenceStorage.timerMode = timerMode
        this.timerMode.postValue(timerMode)
    }

    /**
     * Switches between the grid of timers and the single-timer pager.
     */
    fun changeTimerMode() {
        setTimerMode(if (isSingleTimerMode) TimerMode.Multiple else TimerMode.Single)
    }

    /**
     * Set by onCleared; MainActivity reads it in onDestroy to decide whether to unbind the timer
     * service.
     */
    var isDestroyed: Boolean = false

    override fun onCleared() {
        isDestroyed = true
    }

    /**
     * Reads the current value, not a pending post: starting from null or false, two quick calls
     * both return true.
     */
    fun toggleFocusMode(): Boolean {
        val toggledValue = !isFocusModeOn
        focusModeEnabled.postValue(toggledValue)
        return toggledValue
    }

    fun clearTimerData(id: Long) {
        // Removes the controller for id and calls cancel on it; an unknown id or a null map does
        // nothing.
        timerMap.value?.remove(id)?.cancel()
    }

    /**
     * Posts the close-drawer event, then runs block right away, before observers receive that
     * event.
     */
    fun stopAndNotify(block: (() -> Unit)? = null) {
        drawerCommand.postValue(ConsumableEvent(false))
        block?.invoke()
    }

    fun onFocusModeChange(isFocusMode: Boolean): Job = viewModelScope.launch(Dispatchers.IO) {
        preferenceStorage.isFocusMode = isFocusMode
        focusMode.postValue(isFocusMode)
    }

    /**
     * Persists the choice and posts its RingToneItem from an IO coroutine; MainActivity then stops
     * or switches playback.
     */
    fun onBackgroundMusicSelected(ringToneItem: BackgroundMusic) {
        viewModelScope.launch(Dispatchers.IO) {
            preferenceStorage.backgroundMusic = ringToneItem
            ringToneCommand.postValue(ConsumableEvent(ringToneItem.value))
        }
    }

    /**
     * Replays the stored background music through the same ringToneCommand path.
     */
    fun startBgMusic() {
        viewModelScope.launch(Dispatchers.IO) {
            val music = preferenceStorage.backgroundMusic
            ringToneCommand.postValue(ConsumableEvent(music.value))
        }
    }

    fun stopAllTimers() {
        viewModelScope.launch {
            // Only controllers whose timer state is not stopped get stop().
            timerMapLive.value?.values?.filter { it.getTimerWithAlarms().timerItem.timerStateItem.isStopped.not() }
                ?.forEach {
                    it.stop()
                }
        }
    }
}
