/*
 * Builds notification content for a composite timer, a list of sub-timers with an active index.
 * Every method reads the composite setting afresh, so each call reflects the timer item as it is
 * then. The text reports which entry just ended and which one started. The actions switch to a
 * single button once the index has run past the end and the timer state is completed.
 */
package app.service.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.text.SpannableStringBuilder;

import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CompositeSetting;
import com.solveno.multitimer.model.CompositeTimerItem;
import com.solveno.multitimer.model.TimerItem;

import java.util.List;

import app.timer.factory.Duration;
import app.util.CoroutineUtils;

import androidx.core.app.NotificationCompat;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CompositeRunningNotification extends TimerNotification {

    public CompositeRunningNotification(Context context, TimerItem timerItem, AlarmItem alarmItem) {
        super(context, timerItem, alarmItem);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(timerItem, "timerItem");
        Intrinsics.checkNotNullParameter(alarmItem, "alarmItem");
    }

    /**
     * Fails fast when the timer item has no composite setting; every other method depends on it.
     */
    public final CompositeSetting getCompositeSetting() {
        CompositeSetting composeCountDownSetting = this.timerItem.getCompositeSetting();
        Intrinsics.checkNotNull(composeCountDownSetting);
        return composeCountDownSetting;
    }

    /**
     * An entry without a usable title is named by its duration: 90500 ms gives 90.5 s, which
     * Math.round makes 91, split into 0 days, 0 hours, 1 minute and 31 seconds.
     */
    public final String describeItem(CompositeTimerItem item) {
        if (item.title.length() == 0 || StringsKt.isBlank(item.title)) {
            double seconds = item.time / 1000.0;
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
            return new Duration(days, hours, minutes, secs).toCompactString();
        }
        return item.title;
    }

    public final int getActiveTimerIndex() {
        return getCompositeSetting().getActiveTimerIndex();
    }

    /**
     * Returns null for a missing list or an index outside it, which lets description look up the
     * previous and current entries without bounds checks.
     */
    public final CompositeTimerItem getTimerItemAt(int i) {
        List<CompositeTimerItem> composeTimerList = getCompositeSetting().getTimerList();
        if (composeTimerList != null && i >= 0 && i < composeTimerList.size()) {
            return composeTimerList.get(i);
        }
        return null;
    }

    /**
     * True only once the active index is one past the last entry, for example 3 with three
     * sub-timers.
     */
    public final boolean isAllTimersCompleted() {
        return getActiveTimerIndex() == getCompositeSetting().getTimerList().size();
    }

    @Override
    public List<NotificationCompat.Action> actions() {
        NotificationCompat.Action gotItAction = new NotificationCompat.Action(R.mipmap.ic_launcher, this.context.getString(R.string.got_it), gotItIntent);
        new NotificationCompat.Action(R.mipmap.ic_launcher, this.context.getString(R.string.pause), pauseIntent);
        // When the last entry has ended and the timer is completed, only one got-it button
        // remains, and it sends reset.
        if (isAllTimersCompleted() && this.timerItem.getTimerStateItem().isCompletedTimer()) {
            return CoroutineUtils.listOf(new NotificationCompat.Action(R.mipmap.ic_launcher, this.context.getString(R.string.got_it), resetIntent));
        }

        return CollectionsKt.listOf(gotItAction, new NotificationCompat.Action(R.mipmap.ic_launcher, this.context.getString(R.string.reset_timer), resetIntent));

    }

    @Override
    public String description() {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // While running, the counter is the 1-based active entry. When all entries are done, the
        // index already equals the size, so it is used as is and reads [3/3] for three entries.
        stringBuilder.append(
                "["
                        + (isAllTimersCompleted() ? getActiveTimerIndex() : getActiveTimerIndex() + 1)
                        + "/"
                        + getCompositeSetting().getTimerList().size()
                        + "] ");
        // With index 0 the previous lookup is -1 and returns null, so no ended line is written.
        // Past the end the current lookup returns null, so no started line is written.
        CompositeTimerItem currentTimer = getTimerItemAt(getActiveTimerIndex() - 1);
        if (currentTimer != null) {
            stringBuilder.append(describeItem(currentTimer) + " 结束了。");
        }
        currentTimer = getTimerItemAt(getActiveTimerIndex());
        if (currentTimer != null) {
            String currentDescription = describeItem(currentTimer);
            SpannableStringBuilder newLine = stringBuilder.append('\n');
            Intrinsics.checkNotNullExpressionValue(newLine, "append('\\n')");
            newLine.append(currentDescription + " 开始了。");
        }

        if (isAllTimersCompleted() && this.timerItem.getTimerStateItem().isCompletedTimer()) {
            SpannableStringBuilder newLine = stringBuilder.append('\n');
            Intrinsics.checkNotNullExpressionValue(newLine, "append('\\n')");
            newLine.append("计时器结束了。");
        }

        String text = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(text, "stringBuilder.toString()");
        return text;
    }

    @Override
    public PendingIntent contentIntent() {
        return this.gotItIntent;
    }
}
