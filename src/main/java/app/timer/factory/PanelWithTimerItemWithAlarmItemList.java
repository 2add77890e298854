/*
 * Pairs one Panel with its timers, each carrying its alarm list, as a value object. equals and
 * hashCode use both fields and accept nulls; toString prints both.
 */
package app.timer.factory;

import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;

import java.util.List;

public final class PanelWithTimerItemWithAlarmItemList {
    public final Panel panel;
    public final List<TimerItemWithAlarmItemList> timerItemList;

    public PanelWithTimerItemWithAlarmItemList(Panel panel, List<TimerItemWithAlarmItemList> timerItemList) {
        this.panel = panel;
        // Stores the given list itself, so later edits to it by the caller change this object's
        // equality and hash.
        this.timerItemList = timerItemList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PanelWithTimerItemWithAlarmItemList)) return false;

        PanelWithTimerItemWithAlarmItemList that = (PanelWithTimerItemWithAlarmItemList) other;
        return java.util.Objects.equals(panel, that.panel)
                && java.util.Objects.equals(timerItemList, that.timerItemList);
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier scheme as PanelWithTimerItemList, with 0 standing in for a null
        // field.
        int result = (panel != null ? panel.hashCode() : 0) * 31;
        return result + (timerItemList != null ? timerItemList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("PanelWithTimerItemWithAlarmItemListList(panel=").append(panel)
                .append(", timerItemList=").append(timerItemList)
                .append(")").toString();
    }
}
