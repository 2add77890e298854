/*
 * Keeps the timer app's user settings in one private SharedPreferences file and serves them
 * through the TimerSettings getters and setters. Plain Boolean, Int, Long and String settings are
 * private properties backed by pref delegates that all receive the same lazy preferences handle.
 * Enum settings are saved as their ordinal under their own key with an editor and apply(), and
 * read back by indexing values(). No call order is needed, because the file is opened on first use
 * of any setting.
 */
package com.solveno.multitimer.data.local

import android.content.Context
import android.content.SharedPreferences

import app.prefs.delegates.BooleanPrefDelegate
import app.prefs.delegates.IntPrefDelegate
import app.prefs.delegates.LongPrefDelegate
import app.prefs.delegates.StringPrefDelegate
import app.settings.TimerSettings

import com.solveno.multitimer.model.BackgroundMusic
import com.solveno.multitimer.model.RingDirection
import com.solveno.multitimer.model.SkinType
import com.solveno.multitimer.ui.main.TimerMode

class SharedPreferenceStorage(
    appContext: Context
) : TimerSettings {

    /**
     * The Lazy itself, not its value, goes to every delegate, so getSharedPreferences runs only
     * when a setting is first read or written rather than at construction.
     */
    private val prefs: Lazy<SharedPreferences> = lazy {
        appContext.getSharedPreferences(
            "com.solveno.multiTimer.preference", Context.MODE_PRIVATE
        )
    }

    private var ringtoneVolume: Int by IntPrefDelegate(
        prefs
        , "RINGTONE_VOLUME"
        , 50
    )
    private var defaultRingTonePath: String? by StringPrefDelegate(
        prefs
        , "DEFAULT_RING_TONE_FILE_NAME"
        , null
    )
    /**
     * The stored key does not match the property name; renaming any key string makes reads fall
     * back to the default and orphans values already saved.
     */
    private var hasShowTutorial: Boolean by BooleanPrefDelegate(
        prefs
        , "IS_PRE_FILLED_DATA"
        , false
    )
    private var isFocusModeOn: Boolean by BooleanPrefDelegate(prefs, "IS_FOCUS_MODE", false)
    private var hasShowBackgroundManagerSetting: Boolean by BooleanPrefDelegate(
        prefs
        , "HAS_SHOW_BACKGROUND_MANAGER_SETTINGS"
        , false
    )
    private var isGlobalVibrateOn: Boolean by BooleanPrefDelegate(
        prefs
        , "GLOBAL_SETTING_VIBRATE"
        , false
    )
    private var isLedSignalOn: Boolean by BooleanPrefDelegate(
        prefs
        , "GLOBAL_SETTING_LED_SIGNAL"
        , false
    )
    /**
     * Defaults to true, so isNormallyDestroyed reports true until something is stored.
     */
    private var appNormallyDestroy: Boolean by BooleanPrefDelegate(
        prefs, "APP_IS_NORMALLY_DESTROY"
        , true
    )
    /**
     * Holds the value passed to setCurrentPanelCreateTime; reads 0 when nothing is saved.
     */
    private var currentPanelId: Long by LongPrefDelegate(
        prefs
        , "CURRENT_PANEL_ID"
        , 0
    )


    /**
     * With nothing saved this returns the BadgeType at index 2; a stored index of values().size or
     * more throws ArrayIndexOutOfBoundsException.
     */
    fun getBadgeType(): BadgeType {
        val index = prefs.value.getInt("APP_BADGE_TYPE_ID", 2)
        return BadgeType.values()[index]
    }

    override fun setLedSignalEnabled(enabled: Boolean) {
        isLedSignalOn = enabled
    }

    override fun isPreSettingShown(): Boolean = hasShowBackgroundManagerSetting

    override fun setPreSettingShown(enabled: Boolean) {
        hasShowBackgroundManagerSetting = enabled
    }
    override fun isFocusMode(): Boolean = isFocusModeOn


    override fun setSkinType(value: SkinType) {
        val editor = prefs.value.edit()
        // Saving the ordinal ties stored data to the declaration order of SkinType, so reordering
        // its constants changes what saved values map to.
        editor.putInt("SKIN_TYPE_ID", value.ordinal)
        editor.apply()
    }

    override fun getRingTonePath(): String? = defaultRingTonePath

    override fun setNormallyDestroyed(enabled: Boolean) {
        appNormallyDestroy = enabled
    }

    override fun getSkinType(): SkinType {
        // Falls back to index 2, the third SkinType, when no skin has been saved.
        val index = prefs.value.getInt("SKIN_TYPE_ID", 2)
        return SkinType.values()[index]
    }

    override fun setCurrentPanelCreateTime(createTime: Long) {
        currentPanelId = createTime
    }

    override fun getTimerMode(): TimerMode {
        // The timer mode lives under SELECTED_BOTTOM_BAR and defaults to the first TimerMode.
        val index = prefs.value.getInt("SELECTED_BOTTOM_BAR", 0)
        return TimerMode.values()[index]
    }

    override fun setTutorialShown(enabled: Boolean) {
        hasShowTutorial = enabled
    }

    override fun getVibrateEnabled(): Boolean = isGlobalVibrateOn

    override fun getRingDirection(): RingDirection {
        val index = prefs.value.getInt("RING_DIRECTION_ID", 0)
        return RingDirection.values()[index]
    }

    override fun setRingTonePath(path: String?) {
        defaultRingTonePath = path
    }

    override fun isTutorialShown(): Boolean = hasShowTutorial

    override fun getBackgroundMusic(): BackgroundMusic {
        // The default follows None's position in the enum instead of a fixed number.
        val index = prefs.value.getInt("SELECTED_BG_MUSIC", BackgroundMusic.None.ordinal)
        return BackgroundMusic.values()[index]
    }

    override fun setVibrateEnabled(enabled: Boolean) {
        isGlobalVibrateOn = enabled
    }

    override fun isNormallyDestroyed(): Boolean = appNormallyDestroy

    override fun setRingDirection(value: RingDirection) {
        val editor = prefs.value.edit()
        editor.putInt("RING_DIRECTION_ID", value.ordinal)
        editor.apply()
    }

    /**
     * The value is stored as given, with no range check; getVolume returns 50 until set.
     */
    override fun setVolume(index: Int) {
        ringtoneVolume = index
    }

    override fun setBackgroundMusic(value: BackgroundMusic) {
        val editor = prefs.value.edit()
        editor.putInt(
            "SELECTED_BG_MUSIC"
            , value.ordinal
        )
        editor.apply()
    }

    override fun getVolume(): Int = ringtoneVolume

    override fun setTimerMode(value: TimerMode) {
        val editor = prefs.value.edit()
        // Must use the same key as getTimerMode for the choice to be read back.
        editor.putInt("SELECTED_BOTTOM_BAR"
            , value.ordinal
        )
        editor.apply()
    }

    override fun getLedSignalEnabled(): Boolean = isLedSignalOn

    override fun getCurrentPanelCreateTime(): Long = currentPanelId

    override fun setFocusMode(enabled: Boolean) {
        isFocusModeOn = enabled
    }
}
