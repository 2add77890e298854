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
}
