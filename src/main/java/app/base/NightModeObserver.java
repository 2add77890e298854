/*
 * Reacts to each emitted skin type in two steps. It first sets the status bar icon contrast on the
 * held MainActivity, then switches the app-wide AppCompat night mode to match. Both steps branch
 * on the SkinType ordinal in the same order, so the observed data must emit SkinType values.
 */
package app.base;

import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Observer;

import app.ui.helpers.StatusBarHelper;
import app.ui.helpers.UiHelpersKt;

import com.solveno.multitimer.model.SkinType;
import com.solveno.multitimer.ui.MainActivity;

import java.lang.ref.WeakReference;

import kotlin.NoWhenBranchMatchedException;

//夜间模式观察者
public final class NightModeObserver<T> implements Observer<T> {
    public final MainActivity activity;

    public NightModeObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {

        // A value of another type fails this cast with ClassCastException, and a null value fails
        // at ordinal() below.
        SkinType skin = (SkinType) o;
        MainActivity activity = this.activity;

        // Apply the skin for the selected type
        int ordinal = skin.ordinal();
        // Ordinal 0 applies setDarkIcons, ordinal 1 applies setLightIcons, and ordinal 2 picks
        // between them by the isDarkTheme check; any other ordinal applies nothing here.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    if (!UiHelpersKt.isDarkTheme(activity)) {
                        StatusBarHelper.setDarkIcons(activity);
                    } else {
                        StatusBarHelper.setLightIcons(activity);
                    }
                }
            } else {
                StatusBarHelper.setLightIcons(activity);
            }
        } else {
            StatusBarHelper.setDarkIcons(activity);
        }

        //设置全局Night mode
        int skinOrdinal = skin.ordinal();
        // Maps ordinal 0 to 1 (MODE_NIGHT_NO), ordinal 1 to 2 (MODE_NIGHT_YES) and ordinal 2 to -1
        // (MODE_NIGHT_FOLLOW_SYSTEM); a skin with ordinal 2 therefore makes the app follow the
        // system setting.
        int nightMode;
        if (skinOrdinal != 0) {
            if (skinOrdinal != 1) {
                if (skinOrdinal != 2) {
                    // An ordinal above 2 reaches this point after the icon step has done nothing,
                    // and the exception ends the callback before any night mode is set.
                    throw new NoWhenBranchMatchedException();
                }
                nightMode = -1;
            } else {
                nightMode = 2;
            }
        } else {
            nightMode = 1;
        }
        // The mapping above yields only -1, 1 or 2, so the log branch is reached only if a new
        // value is added there; comparing with the current default skips a call that would reapply
        // an unchanged mode.
        if (nightMode != -1 && nightMode != 0 && nightMode != 1 && nightMode != 2 && nightMode != 3) {
            Log.d("AppCompatDelegate", "setDefaultNightMode() called with an unknown mode");
        } else if (AppCompatDelegate.getDefaultNightMode() != nightMode) {
            // Apply the new mode to every live delegate
            AppCompatDelegate.setDefaultNightMode(nightMode);
        }
    }
}
