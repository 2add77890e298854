/*
 * Timer lifecycle states, each holding a fixed integer from 1 to 5 in declaration order; the
 * Companion declares only a constructor.
 */
package com.solveno.multitimer.util.timer;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum TimerState {
    Stopped(1),
    Paused(2),
    Active(3),
    Completed(4),
    Overtime(5);

    public final int value;
    public static final TimerState.Companion Companion = new TimerState.Companion(null);

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }
    }

    TimerState(int value) {
        this.value = value;
    }

}
