package app.service.injection;

import android.content.BroadcastReceiver;

/**
 * Base class for broadcast receivers whose members are injected through Hilt.
 */
public abstract class HiltBroadcastReceiver extends BroadcastReceiver {
}
