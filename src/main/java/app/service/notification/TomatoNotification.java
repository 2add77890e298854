/*
 * Builds notification content for a tomato timer, a cycle of work phases and short or long breaks.
 * The constructor fixes everything: whether this round ends in a long break, a start button naming
 * the next phase and its length, a reset button, and a description with the round number, the
 * remaining time and the current phase name. The overrides only return those fields, and tapping
 * sends got-it.
 */
package app.service.notification;

import android.app.PendingIntent;
import android.content.Context;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TomatoSetting;
import com.solveno.multitimer.model.TomatoState;

import java.util.List;

import app.timer.factory.Duration;

import androidx.core.app.NotificationCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public class TomatoNotification extends TimerNotification {

    public final NotificationCompat.Action startButton;
    public final List<NotificationCompat.Action> actions;
    public final PendingIntent contentIntent;
    public final TomatoSetting tomatoSetting;
    public final boolean isLongPause;
    public final String description;

    public TomatoNotification(Context context, TimerItem timerItem, AlarmItem alarmItem) {
        super(context, timerItem, alarmItem);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timerItem, "timerItem");
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");

        // A timer item without a tomato setting fails here, before any field is set.
        TomatoSetting tomatoSetting = timerItem.getTomatoSetting();
        Intrinsics.checkNotNull(tomatoSetting);
        this.tomatoSetting = tomatoSetting;
        // Round 1 is never a long break. Any other round divisible by the long-pause round is one:
        // with a value of 4, rounds 4 and 8 are long and the others short.
        isLongPause = this.tomatoSetting.getCurrentRound() != 1 && this.tomatoSetting.getCurrentRound() % this.tomatoSetting.getLongPauseRound() == 0;

        // After work has started, the button offers the coming break; in any other state it offers
        // work. Both branches send continue code 2.
        if (this.tomatoSetting.getCurrentState() == TomatoState.WorkStarted) {
            long breakDuration = isLongPause
                    ? this.tomatoSetting.getLongPauseDuration()
                    : this.tomatoSetting.getShortPauseDuration();
            String breakName = context.getString(isLongPause
                    ? R.string.long_break
                    : R.string.short_break);
            // The break length in ms becomes whole seconds for the label: a 300000 ms short break
            // gives 300 s, that is 0 days, 0 hours, 5 minutes and 0 seconds.
            double breakSeconds = breakDuration / 1000.0;
            if (Double.isNaN(breakSeconds)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            long totalSeconds = Math.round(breakSeconds);
            long days = totalSeconds / 86400;
            long remainder = totalSeconds % 86400;
            long hours = remainder / 3600;
            remainder = remainder % 3600;
            long minutes = remainder / 60;
            long secs = remainder % 60;
            this.startButton = new NotificationCompat.Action(R.mipmap.ic_launcher,
                    context.getString(R.string.start_to,
                            breakName,
                            new Duration(days, hours, minutes, secs).toCompactString()),
                    continueIntent);
        } else {
            String workName = context.getString(R.string.work);
            // The same split is applied to the work length; for example, 1500000 ms is 25 minutes.
            double workSeconds = this.tomatoSetting.getWorkDuration() / 1000.0;
            if (Double.isNaN(workSeconds)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            long totalSeconds = Math.round(workSeconds);
            long days = totalSeconds / 86400;
            long remainder = totalSeconds % 86400;
            long hours = remainder / 3600;
            remainder = remainder % 3600;
            long minutes = remainder / 60;
            long secs = remainder % 60;
            this.startButton = new NotificationCompat.Action(R.mipmap.ic_launcher,
                    context.getString(R.string.start_to,
                            workName,
                            new Duration(days, hours, minutes, secs).toCompactString()),
                    continueIntent);
        }

        this.actions = CollectionsKt.listOf(this.startButton,
                new NotificationCompat.Action(R.mipmap.ic_launcher,
                        context.getString(R.string.reset_timer)
                        , resetIntent));

        // Remaining time comes from millsInFuture with the same rounding, so 59600 ms becomes 60 s
        // and shows as one minute.
        double remainingSeconds = timerItem.getSettingItem().getMillsInFuture() / 1000.0;
        if (Double.isNaN(remainingSeconds)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        long totalSeconds = Math.round(remainingSeconds);
        long days = totalSeconds / 86400;
        long remainder = totalSeconds % 86400;
        long hours = remainder / 3600;
        remainder = remainder % 3600;
        long minutes = remainder / 60;
        long secs = remainder % 60;
        String remaining = new Duration(days, hours, minutes, secs).toCompactString();

        // Names the current phase, whereas the button names the next: while work is running, the
        // text says work and the button offers the break.
        String desc = context.getString(com.solveno.multitimer.huawei.R.string.count_down_timer_notification_tomato_description,
                remaining,
                context.getString(this.tomatoSetting.getCurrentState() == TomatoState.WorkStarted ? R.string.work : isLongPause ? R.string.long_break : com.solveno.multitimer.huawei.R.string.short_break));

        // The round number is prefixed in brackets, followed by two spaces and the localized text.
        this.description = "[\uD83C\uDF45x"
                + this.tomatoSetting.getCurrentRound()
                + "]" + "  "
                + desc;

        // Tapping sends got-it code 1, the same as AlarmNotification and StopRepeatNotification.
        this.contentIntent = gotItIntent;
    }


    @Override
    public List<NotificationCompat.Action> actions() {
        return actions;
    }

    @Override
    public String description() {
        return description;
    }

    @Override
    public PendingIntent contentIntent() {
        return contentIntent;
    }
}
