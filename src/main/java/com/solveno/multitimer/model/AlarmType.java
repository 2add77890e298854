/*
 * Three constants, each storing the single int id passed to its constructor in the public final
 * field nameRes.
 */
package com.solveno.multitimer.model;

import com.solveno.multitimer.huawei.R;

public enum AlarmType {
    RINGTONE(R.string.ringtone),
    VIBRATE(R.string.vibrate),
    NONE(R.string.none),
    ;

    public final int nameRes;

    AlarmType(int nameRes) {
        this.nameRes = nameRes;
    }
}
