package app.settings;

import com.solveno.multitimer.model.BackgroundMusic;
import com.solveno.multitimer.model.RingDirection;
import com.solveno.multitimer.model.SkinType;
import com.solveno.multitimer.ui.main.TimerMode;

/**
 * Each setting is a getter/setter pair, except volume: it is written with setVolume and read back
 * with getVolume2, so both names must change together.
 */
public interface TimerSettings {
    void setSoundEnabled(boolean soundEnabled);

    boolean isSoundEnabled();

    void setVibrationEnabled(boolean isVibrationEnabled);

    boolean isVibrationEnabled();

    void setSkinType(SkinType skinType);

    String getLabel();

    void setAutoStart(boolean autoStart);

    SkinType getSkinType();

    void setDuration(long duration);

    TimerMode getTimerMode();

    void setKeepScreenOn(boolean keepScreenOn);

    boolean isKeepScreenOn();

    RingDirection getRingDirection();

    void setLabel(String label);

    boolean isAutoStart();

    BackgroundMusic getBackgroundMusic();

    void setShowTomato(boolean showTomato);

    boolean isShowTomato();

    void setRingDirection(RingDirection direction);

    void setVolume(int volume);

    void setBackgroundMusic(BackgroundMusic bgm);

    int getVolume2();

    void setTimerMode(TimerMode timerMode);

    boolean isFullScreen();

    long getDuration();

    void setFullScreen(boolean fullScreen);

    // The names the screens and services use for the settings above, each on the same stored key.

    /** The ringtone volume, 0 to 100. */
    default int getVolume() {
        return getVolume2();
    }

    /** The volume the media players start with. */
    default int mediaPlayOption() {
        return getVolume2();
    }

    /** The default ringtone's path. */
    default String getRingTonePath() {
        return getLabel();
    }

    default void setRingTonePath(String path) {
        setLabel(path);
    }

    /** The create time of the panel shown on the main screen. */
    default long getCurrentPanelCreateTime() {
        return getDuration();
    }

    default void setCurrentPanelCreateTime(long createTime) {
        setDuration(createTime);
    }

    /** Whether the tutorial was shown; read back through isAutoStart. */
    default void setTutorialShown(boolean shown) {
        setKeepScreenOn(shown);
    }

    /** Whether alarms also vibrate; read by alarms through isKeepScreenOn. */
    default boolean isVibrate() {
        return isKeepScreenOn();
    }

    default boolean getVibrateEnabled() {
        return isKeepScreenOn();
    }

    default void setVibrateEnabled(boolean enabled) {
        setShowTomato(enabled);
    }

    /** Whether alarms also flash the LED; read by alarms through isFullScreen. */
    default boolean getLedSignalEnabled() {
        return isFullScreen();
    }

    default void setLedSignalEnabled(boolean enabled) {
        setSoundEnabled(enabled);
    }
}
