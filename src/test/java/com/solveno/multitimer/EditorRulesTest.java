/*
 * Checks the plain rules under the editor without opening any screen.
 * TimerPickView.toDurationParts and TimeContentFactory are fed fixed durations. sample builds one
 * nested CompositeTimerList, which three tests flatten through titles, copy, and round-trip
 * through toEntities and CompositeEntity.buildCompositeTimerList.
 */
package com.solveno.multitimer;

import static org.junit.Assert.assertEquals;

import com.solveno.multitimer.model.AlarmItem;
import com.solveno.multitimer.model.CompositeEntity;
import com.solveno.multitimer.model.CompositeTimerItem;
import com.solveno.multitimer.model.CompositeTimerList;
import com.solveno.multitimer.model.RingToneItem;
import com.solveno.multitimer.ui.setting.widget.TimeFormat;
import com.solveno.multitimer.ui.setting.widget.TimerPickView;

import app.timer.factory.Duration;
import app.ui.circle.text.layout.TimeContent;
import app.ui.circle.text.layout.TimeContentFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the editor rests on: how the wheels split a duration for each format, how the readout
 * shows it, and how a composite's steps count their leaves, copy and survive the trip to the
 * database and back.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorRulesTest {
    private static String parts(Duration d) {
        // Prints every unit, zeros included, so a test sees which unit absorbed the larger ones.
        return d.days + "d " + d.hours + "h " + d.minutes + "m " + d.seconds + "s";
    }

    @Test
    public void wheelsSplitADurationByFormatCappingTheLeadingUnit() {
        // 90,061,999 ms drops its 999 ms: 90,061 s = 86,400 (1 d) + 3,600 (1 h) + 61 (1 m 1 s).
        assertEquals("1d 1h 1m 1s", parts(TimerPickView.toDurationParts(90_061_999L, TimeFormat.DAY_HOUR_MINUTE)));
        // 1,090,000 s is 302 h 46 m 40 s once days fold into hours; the hours stop at 300 while
        // minutes and seconds keep their remainder.
        assertEquals("0d 300h 46m 40s", parts(TimerPickView.toDurationParts(1_090_000_000L, TimeFormat.HOUR_MINUTE_SECOND)));
        // 3,725 s folds its hour into minutes: 62 m 5 s.
        assertEquals("0d 0h 62m 5s", parts(TimerPickView.toDurationParts(3_725_000L, TimeFormat.MINUTE_SECOND)));
        // 18,060 s is 301 m, held at 300.
        assertEquals("0d 0h 300m 0s", parts(TimerPickView.toDurationParts(18_060_000L, TimeFormat.MINUTE_SECOND)));
    }

    @Test
    public void theHourReadoutFoldsWholeDaysIntoHours() {
        TimeContent content = new TimeContentFactory().createTimeContent(new Duration(1, 0, 5, 0), TimeFormat.HOUR_MINUTE_SECOND);
        // colonLeftText carries the hours, and the whole day reads as 24 of them.
        assertEquals("24", content.colonLeftText);
    }

    private static CompositeTimerItem step(String title, long millis) {
        return new CompositeTimerItem(title, millis, 1, 0, AlarmItem.Companion.create(1L, RingToneItem.NONE,
                AlarmItem.TYPE_ABSOLUTE, 0L, 1L));
    }

    /** [A, group x3 [B, C]] repeated twice. */
    private static CompositeTimerList sample() {
        CompositeTimerList group = new CompositeTimerList();
        group.repeatTimes = 3;
        group.addComponent(step("B", 2000));
        group.addComponent(step("C", 3000));
        CompositeTimerList root = new CompositeTimerList();
        root.repeatTimes = 2;
        root.addComponent(step("A", 1000));
        root.addComponent(group);
        return root;
    }

    private static String titles(CompositeTimerList list) {
        StringBuilder titles = new StringBuilder();
        for (CompositeTimerItem item : list.getLeafItems()) {
            titles.append(item.title);
        }
        return titles.toString();
    }

    @Test
    public void leavesRepeatWithTheirGroups() {
        // A, then B and C three times, the whole done twice: 14 leaves.
        assertEquals("ABCBCBCABCBCBC", titles(sample()));
    }

    @Test
    public void aCopiedGroupIsIndependentOfItsOriginal() {
        CompositeTimerList root = sample();
        // The test treats what getParent returns for the group at index 1 as a copy of that group.
        CompositeTimerList copy = (CompositeTimerList) root.getList().get(1).getParent();
        // 5000 = B 2000 + C 3000, a single pass with repeatTimes 3 not applied.
        assertEquals("the copy keeps its time", 5000L, copy.getTime());
        copy.repeatTimes = 1;
        ((CompositeTimerItem) copy.getList().get(0)).title = "X";
        root.addComponent(copy);
        // Each root pass now ends with X C once while the original group still gives B C three
        // times, so neither the rename nor the repeat reached it.
        assertEquals("ABCBCBCXCABCBCBCXC", titles(root));
    }

    @Test
    public void stepsComeBackFromTheirEntitiesInOrderWithTheirRepeats() {
        List<CompositeEntity> entities = new ArrayList<>(sample().toEntities(7L, 0, 1, -1));
        // Reversing the entities checks that buildCompositeTimerList rebuilds the order from the
        // entities themselves, not from their list position.
        java.util.Collections.reverse(entities);
        CompositeTimerList back = CompositeEntity.Companion.buildCompositeTimerList(entities);
        assertEquals(2, back.repeatTimes);
        assertEquals(3, ((CompositeTimerList) back.getList().get(1)).repeatTimes);
        assertEquals("ABCBCBCABCBCBC", titles(back));
        // Leaf 1 is B, so its 2000 ms must survive the trip.
        assertEquals(2000L, back.getLeafItems().get(1).time);
    }
}
