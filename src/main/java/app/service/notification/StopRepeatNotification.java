/*
 * Variant of the repeat notification offering got-it and stop-repeat buttons, with got-it as the
 * tap action, while keeping the inherited description. The parent constructor runs first and
 * builds its own actions, but the two overrides here return only this class's fields.
 */
package app.service.notification;

import android.app.PendingIntent;
import android.content.Context;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.TimerItem;

import java.util.List;

import androidx.core.app.NotificationCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class StopRepeatNotification extends RepeatNotification {
    public final PendingIntent stopRepeatContentIntent;
    public final List<NotificationCompat.Action> stopRepeatActions;

    public StopRepeatNotification(Context context, TimerItem timerItem, AlarmItem alarmItem) {
        super(context, timerItem, alarmItem);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timerItem, "timerItem");
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");
        // Stop-repeat sends reset code 3 while got-it sends code 1, unlike the parent, where
        // got-it sends reset.
        stopRepeatActions = CollectionsKt.listOf(new NotificationCompat.Action(R.mipmap.ic_launcher, context.getString(R.string.got_it), gotItIntent),
                new NotificationCompat.Action(R.mipmap.ic_launcher, context.getString(R.string.stopRepeat), resetIntent));

        stopRepeatContentIntent = this.gotItIntent;
    }

    @Override
    public List<NotificationCompat.Action> actions() {
        return stopRepeatActions;
    }

    @Override
    public PendingIntent contentIntent() {
        return stopRepeatContentIntent;
    }
}
