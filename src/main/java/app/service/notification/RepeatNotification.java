/*
 * Builds notification content for a repeating timer: a got-it button wired to reset, a
 * repeat-one-more button wired to continue, and the formatted duration as text. Values are fixed
 * in the constructor. StopRepeatNotification extends this class, replacing the actions and tap
 * target while keeping the description.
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

public class RepeatNotification extends TimerNotification {
    public final List<NotificationCompat.Action> repeatActions;
    public final String repeatDescription;
    public final PendingIntent repeatContentIntent;

    public RepeatNotification(Context context, TimerItem timerItem, AlarmItem alarmItem) {
        super(context, timerItem, alarmItem);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timerItem, "timerItem");
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");


        // The got-it label sends action code 3, the same reset code the tap target uses below.
        repeatActions = CollectionsKt.listOf(new NotificationCompat.Action(R.mipmap.ic_launcher, context.getString(R.string.got_it), resetIntent),
                new NotificationCompat.Action(R.mipmap.ic_launcher, context.getString(R.string.repeat_one_more), continueIntent));

        // Reads millsInFuture from the timer's setting item, so a missing setting item fails here
        // during construction.
        repeatDescription = formatDuration(timerItem.getSettingItem().getMillsInFuture());
        repeatContentIntent = this.resetIntent;
    }

    @Override
    public List<NotificationCompat.Action> actions() {
        return repeatActions;
    }

    @Override
    public String description() {
        return repeatDescription;
    }

    @Override
    public PendingIntent contentIntent() {
        return repeatContentIntent;
    }
}
