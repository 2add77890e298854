/*
 * Builds notification content for a composite timer whose buttons either continue with the next
 * sub-timer or restart from the first. The button choice and the text come from the active index
 * and the entry returned by getCompositeTimerItem.
 */
package app.service.notification;

import android.app.PendingIntent;
import android.content.Context;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CompositeSetting;
import com.solveno.multitimer.model.CompositeTimerItem;
import com.solveno.multitimer.model.TimerItem;

import java.util.List;

import androidx.core.app.NotificationCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CompositeTimerNotification extends TimerNotification {
    public final PendingIntent startIntent;

    public CompositeTimerNotification(Context context, TimerItem timerItem, AlarmItem alarmItem) {
        super(context, timerItem, alarmItem);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timerItem, "timerItem");
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");
        // Created after super so that context is set; among the notifications here, only this
        // class uses action code 4.
        this.startIntent = createPendingIntent(4, timerItem, alarmItem);
    }

    public final CompositeSetting getCompositeSetting() {
        CompositeSetting composeCountDownSetting = this.timerItem.getCompositeSetting();
        Intrinsics.checkNotNull(composeCountDownSetting);
        return composeCountDownSetting;
    }

    public final CompositeTimerItem getCurrentTimerItem() {
        return getCompositeSetting().getCompositeTimerItem();
    }

    @Override
    public List<NotificationCompat.Action> actions() {
        // Here the last entry, index size minus 1, counts as completed: with three entries, index
        // 2 offers start-from-beginning and lower indices offer continue-next.
        boolean isAllTimersCompleted = getCompositeSetting().getActiveTimerIndex() == getCompositeSetting().getTimerList().size() - 1;
        NotificationCompat.Action startAction = isAllTimersCompleted ? new NotificationCompat.Action(R.mipmap.ic_launcher, this.context.getString(R.string.start_timer_from_beginning), startIntent)
                : new NotificationCompat.Action(R.mipmap.ic_launcher, this.context.getString(R.string.continue_next_timer), continueIntent);

        return CollectionsKt.listOf(startAction,
                new NotificationCompat.Action(R.mipmap.ic_launcher, this.context.getString(R.string.reset_timer), resetIntent));
    }

    @Override
    public String description() {
        String indexDescription = "["
                + (getCompositeSetting().getActiveTimerIndex() + 1)
                + "/"
                + getCompositeSetting().getTimerList().size()
                + "]";

        // Because the two tests are joined by or, any non-empty title, even one made only of
        // spaces, is shown in brackets; a null entry or title gives no title part.
        String timerTypeTitle = (getCurrentTimerItem() != null && getCurrentTimerItem().title != null && getCurrentTimerItem().title.length() > 0)
                || (getCurrentTimerItem() != null && getCurrentTimerItem().title != null && !StringsKt.isBlank(getCurrentTimerItem().title))
                ? "[" + getCurrentTimerItem().title + "]"
                : "";

        // Example: index 1 of 3, title Tea and 300000 ms give [2/3][Tea] followed by the formatted
        // five-minute description; a null entry formats 0 ms.
        return indexDescription
                + timerTypeTitle
                + formatDuration(getCurrentTimerItem() != null ? getCurrentTimerItem().time : 0L);
    }

    @Override
    public PendingIntent contentIntent() {
        return this.gotItIntent;
    }
}
