/*
 * Two constants, Clockwise and Counterclockwise, each keeping the int id passed to it in nameRes.
 */
package com.solveno.multitimer.model;

import com.solveno.multitimer.huawei.R;

public enum RingDirection {
    Clockwise(R.string.clockwise),
    Counterclockwise(R.string.counterclockwise),
    ;

    public final int nameRes;

    RingDirection(int nameRes) {
        this.nameRes = nameRes;
    }
}
