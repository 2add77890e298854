/*
 * Base for the timer notifications. The constructor keeps the context and timer and creates
 * broadcast intents to NotificationActionReceiver with action codes 1 got-it, 5 pause, 2 continue
 * and 3 reset. Subclasses pick from these intents when they supply actions, description and tap
 * target. formatDuration turns milliseconds into the description text they share.
 */
package app.service.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.service.NotificationActionReceiver;

import java.util.List;

import app.timer.factory.Duration;
import app.ui.helpers.UiHelpersKt;

import androidx.core.app.NotificationCompat;
import kotlin.jvm.internal.Intrinsics;

public abstract class TimerNotification {
    public final Context context;
    public final TimerItem timerItem;
    public final PendingIntent gotItIntent;
    public final PendingIntent pauseIntent;
    public final PendingIntent continueIntent;
    public final PendingIntent resetIntent;

    public TimerNotification(Context context, TimerItem timerItem, AlarmItem alarmItem) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timerItem, "timerItem");
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");
        // context must be assigned before the createPendingIntent calls below, because they build
        // their Intent from it.
        this.context = context;
        this.timerItem = timerItem;

        gotItIntent = createPendingIntent(1, timerItem, alarmItem);
        pauseIntent = createPendingIntent(5, timerItem, alarmItem);
        continueIntent = createPendingIntent(2, timerItem, alarmItem);
        resetIntent = createPendingIntent(3, timerItem, alarmItem);
    }

    /**
     * Each call builds a new PendingIntent, and subclasses may call it again after this
     * constructor, as CompositeTimerNotification does for code 4.
     */
    public final PendingIntent createPendingIntent(int actionName, TimerItem timerItem, AlarmItem alarmItem) {
        Intrinsics.checkNotNullParameter(timerItem, "timerItem");
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");

        Intent intent = new Intent(context, NotificationActionReceiver.class);
        intent.setAction("ACTION_NOTIFICATION_ACTION_EVENT");
        // The action code and both items travel as extras, so the items must be Parcelable or
        // Serializable for putExtra to accept them.
        intent.putExtra("ACTION_NAME_KEY", actionName);
        intent.putExtra("TIMER_ITEM_KEY", timerItem);
        intent.putExtra("ALARM_ITEM_KEY", alarmItem);
        // each pending intent gets its own request code so their extras stay apart
        return PendingIntent.getBroadcast(context, ++UiHelpersKt.sharedCounter, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public abstract List<NotificationCompat.Action> actions();

    public abstract String description();

    public abstract PendingIntent contentIntent();

    /**
     * Rounds to whole seconds and splits them: 3661400 ms is 3661.4 s, rounded to 3661, giving 0
     * days, 1 hour, 1 minute and 1 second; 1500 ms rounds up to 2 s.
     */
    public final String formatDuration(long milleSeconds) {
        double seconds = milleSeconds / 1000.0;
        if (Double.isNaN(seconds)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // split into days, hours, minutes and seconds
        long totalSeconds = Math.round(seconds);
        long days = totalSeconds / 86400;
        long remainder = totalSeconds % 86400;
        long hours = remainder / 3600;
        remainder = remainder % 3600;
        long minutes = remainder / 60;
        long secs = remainder % 60;
        Duration duration = new Duration(days, hours, minutes, secs);

        // The compact duration is inserted into a string resource, so the final wording follows
        // the device locale.
        String description = context.getString(com.solveno.multitimer.huawei.R.string.count_down_timer_notification_description, duration.toCompactString());
        Intrinsics.checkNotNullExpressionValue(description, "context.getString(R.stri…cation_description, desc)");
        return description;
    }
}
