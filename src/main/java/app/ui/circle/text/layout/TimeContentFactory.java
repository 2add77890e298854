/*
 * Turns a Duration into a TimeContent for a chosen format, dropping to a shorter format when the
 * largest unit is zero. Each case fills the fields of one all-empty TimeContent. The fallbacks
 * recurse and return the recursive result directly.
 */
package app.ui.circle.text.layout;

import com.solveno.multitimer.ui.setting.widget.TimeFormat;

import app.timer.factory.Duration;
import app.ui.helpers.UiHelpersKt;

import kotlin.jvm.internal.Intrinsics;

public final class TimeContentFactory {
    public final TimeContent createTimeContent(Duration countDownItem, TimeFormat timeFormat) {
        TimeFormat defaultFormat= TimeFormat.MINUTE_SECOND;
        TimeContent dHM;
        Intrinsics.checkNotNullParameter(countDownItem, "countDownItem");
        Intrinsics.checkNotNullParameter(timeFormat, "timeFormat");
        TimeContent timeContent = new TimeContent(null, null, null, null, null, 31);

        // 0: days, hours and minutes; 1: hours, minutes and seconds; 2: minutes and seconds
        switch (timeFormat.ordinal()) {
            case 0:
                // With zero days, the hour format is used when hours are non-zero, else the minute
                // format. For example, 0 d 2 h 5 m 9 s gives the H and M units with the seconds as
                // subscript.
                if (countDownItem.days != 0) {

                    timeContent.setColonLeftText(UiHelpersKt.formatTwoDigits(countDownItem.days));
                    timeContent.colonLeftSuperscript = "D";
                    timeContent.setColonRightText(UiHelpersKt.formatTwoDigits(countDownItem.hours));
                    timeContent.colonRightTextSuperscript = "H";
                    timeContent.colonRightTextSubscript = UiHelpersKt.formatTwoDigits(countDownItem.minutes);
                } else {
                    dHM=createTimeContent(countDownItem,
                            countDownItem.hours != 0 ? TimeFormat.HOUR_MINUTE_SECOND : defaultFormat);

                    return dHM;
                }
                break;
            case 1:
                if (countDownItem.days != 0 || countDownItem.hours != 0) {

                    // Days are folded into the hours, so 1 day 3 hours shows 27 with the H unit.
                    timeContent.setColonLeftText(UiHelpersKt.formatTwoDigits(countDownItem.days * 24 + countDownItem.hours));
                    timeContent.colonLeftSuperscript = "H";
                    timeContent.setColonRightText(UiHelpersKt.formatTwoDigits(countDownItem.minutes));
                    timeContent.colonRightTextSuperscript = "M";
                    timeContent.colonRightTextSubscript = UiHelpersKt.formatTwoDigits(countDownItem.seconds);
                } else {
                    dHM=createTimeContent(countDownItem, defaultFormat);

                    return dHM;
                }
                break;
            case 2:
                // Only the two texts are set here, so the superscripts and subscript stay empty.
                // An ordinal outside 0 to 2 returns content with all five fields empty.
                timeContent.setColonLeftText(UiHelpersKt.formatTwoDigits(countDownItem.totalMinutes()));
                timeContent.setColonRightText(UiHelpersKt.formatTwoDigits(countDownItem.seconds));
                break;
        }

        return timeContent;
    }

}
