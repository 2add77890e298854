/*
 * Two timer modes, Multiple and Single, in that order.
 */
package com.solveno.multitimer.ui.main;

public enum TimerMode {
    Multiple,
    Single;

}
