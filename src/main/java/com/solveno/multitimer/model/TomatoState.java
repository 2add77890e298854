package com.solveno.multitimer.model;

/**
 * Phase of a tomato timer. Stored by ordinal and branched on by ordinal (TomatoStateDispatcher),
 * so the declaration order is part of the data: a work phase is prepared, started and paused, a
 * break is prepared and started; Stopped is the state before the first start and after a stop.
 */
public enum TomatoState {
    WorkPrepared,
    WorkStarted,
    WorkPaused,
    BreakPrepared,
    BreakStarted,
    Stopped
}
