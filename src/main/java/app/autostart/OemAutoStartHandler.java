package app.autostart;

import android.content.Context;
import android.content.Intent;

/**
 * Every handler shown here returns the Context it was built with from getContext.
 */
public interface OemAutoStartHandler {
    boolean isAutoStartAllowed();

    Intent getSettingsIntent();

    Context getContext();

    /** The screen opened when the maker's own manager cannot be: the settings intent. */
    default Intent autoStartIntent() {
        return getSettingsIntent();
    }
}
