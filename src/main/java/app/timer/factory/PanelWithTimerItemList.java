/*
 * Pairs one Panel with a list of its TimerItems as a value object. equals, hashCode and toString
 * all use both fields, and null fields are allowed.
 */
package app.timer.factory;

import com.solveno.multitimer.model.Panel;
import com.solveno.multitimer.model.TimerItem;

import java.util.List;

public final class PanelWithTimerItemList {
    public final Panel panel;
    public final List<TimerItem> timerStateItemList;

    public PanelWithTimerItemList(Panel panel, List<? extends TimerItem> timerStateItemList) {
        this.panel = panel;
        // Keeps the caller's list rather than copying it, so later changes to that list show
        // through here and change equality and hash.
        this.timerStateItemList = (List<TimerItem>) timerStateItemList;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PanelWithTimerItemList)) return false;

        PanelWithTimerItemList that = (PanelWithTimerItemList) other;
        return java.util.Objects.equals(panel, that.panel)
                && java.util.Objects.equals(timerStateItemList, that.timerStateItemList);
    }

    @Override
    public int hashCode() {
        // A null field hashes as 0, matching Objects.equals, which treats two nulls as equal.
        int result = (panel != null ? panel.hashCode() : 0) * 31;
        return result + (timerStateItemList != null ? timerStateItemList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("PanelWithTimerItemList(panel=").append(panel)
                .append(", timerStateItemList=").append(timerStateItemList)
                .append(")").toString();
    }
}
