/*
 * Declares the app's stored timer preferences as getter and setter pairs, covering display, sound
 * and alerts, timer mode, and flags that record one-time screens or a normal shutdown.
 */
package app.settings;

import com.solveno.multitimer.model.BackgroundMusic;
import com.solveno.multitimer.model.RingDirection;
import com.solveno.multitimer.model.SkinType;
import com.solveno.multitimer.ui.main.TimerMode;

/**
 * Each setting is a getter/setter pair on one stored key.
 */
public interface TimerSettings {
    void setLedSignalEnabled(boolean ledSignalEnabled);

    boolean isPreSettingShown();

    void setPreSettingShown(boolean preSettingShown);

    boolean isFocusMode();

    void setSkinType(SkinType skinType);

    /**
     * May return null or a path, depending on the implementation; callers should check before
     * opening it.
     */
    String getRingTonePath();

    /**
     * Paired with isNormallyDestroyed, so the next start can tell whether the previous run ended
     * normally.
     */
    void setNormallyDestroyed(boolean normallyDestroyed);

    SkinType getSkinType();

    /**
     * Stores a panel by its create time, the same long used as panelId in the Panel table.
     */
    void setCurrentPanelCreateTime(long createTime);

    TimerMode getTimerMode();

    void setTutorialShown(boolean tutorialShown);

    boolean getVibrateEnabled();

    RingDirection getRingDirection();

    void setRingTonePath(String path);

    boolean isTutorialShown();

    BackgroundMusic getBackgroundMusic();

    void setVibrateEnabled(boolean vibrateEnabled);

    boolean isNormallyDestroyed();

    void setRingDirection(RingDirection direction);

    /**
     * The accepted volume range is set by the implementation, not by this interface.
     */
    void setVolume(int volume);

    void setBackgroundMusic(BackgroundMusic bgm);

    int getVolume();

    void setTimerMode(TimerMode timerMode);

    boolean getLedSignalEnabled();

    long getCurrentPanelCreateTime();

    void setFocusMode(boolean focusMode);

}
