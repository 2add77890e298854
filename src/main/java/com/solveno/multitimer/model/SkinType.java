/*
 * Three constants, Light, Dark and FollowSystem, each keeping the int id given to it in nameRes.
 */
package com.solveno.multitimer.model;

import com.solveno.multitimer.huawei.R;

public enum SkinType {
    Light(R.string.skin_light),
    Dark(R.string.skin_dark),
    FollowSystem(R.string.skin_follow_system),
    ;

    public final int nameRes;

    SkinType(int nameRes) {
        this.nameRes = nameRes;
    }
}
