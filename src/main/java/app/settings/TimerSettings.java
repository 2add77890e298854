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
}
