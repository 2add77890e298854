package t.h.b;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/** Stands for androidx.core.app.NotificationCompat.Action under the short name the code uses. */
public class h extends NotificationCompat.Action {
    public h(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
