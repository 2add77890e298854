/*
 * Value holder for one day's list of b_2 entries; equality, hash code and text all come from that
 * list.
 */
package app.ui.timerlog;

import app.util.StringHelper;

import app.list.item.b_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TimerLogDay {

    public final List<b_2> list;

    public TimerLogDay(List<b_2> list) {
        // A null list is rejected at construction with a NullPointerException naming the
        // parameter.
        Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise only another TimerLogDay whose list is
        // equal by List.equals, element by element in order, is equal.
        if (this != obj) {
            if (obj instanceof TimerLogDay) {
                TimerLogDay timerLogDay = (TimerLogDay) obj;
                if (Intrinsics.areEqual(this.list, timerLogDay.list)) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<b_2> list = this.list;
        if (list != null) {
            return list.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        // Prints as TimerLogDay(list=...) using the list's own toString.
        return StringHelper.newBuilder("TimerLogDay(list=").append(this.list).append(")").toString();
    }
}
