/*
 * Notification content for an alarm item: the alarm's target value shown through formatDuration, a
 * single got-it button, and got-it as the tap action. The constructor computes all three once, and
 * the overrides return them unchanged.
 */
package app.service.notification;

import android.app.PendingIntent;
import android.content.Context;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.TimerItem;

import java.util.List;

import app.util.CoroutineUtils;

import androidx.core.app.NotificationCompat;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmNotification extends TimerNotification {
    public final String alarmDescription;
    public final List<NotificationCompat.Action> alarmActions;
    public final PendingIntent alarmContentIntent;

    public AlarmNotification(Context context, TimerItem timerItem, AlarmItem alarmItem) {
        super(context, timerItem, alarmItem);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timerItem, "timerItem");
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");

        // Works inside the subclass constructor because the superclass has already assigned
        // context, which formatDuration reads.
        alarmDescription = formatDuration(alarmItem.getTargetValue());
        alarmActions = CoroutineUtils.listOf(new NotificationCompat.Action(com.solveno.multitimer.huawei.R.mipmap.ic_launcher, context.getString(com.solveno.multitimer.huawei.R.string.got_it), gotItIntent));
        // Tapping the notification sends the same got-it action code as the button.
        alarmContentIntent = this.gotItIntent;
    }

    @Override
    public List<NotificationCompat.Action> actions() {
        return alarmActions;
    }

    @Override
    public String description() {
        return alarmDescription;
    }

    @Override
    public PendingIntent contentIntent() {
        return alarmContentIntent;
    }

}
