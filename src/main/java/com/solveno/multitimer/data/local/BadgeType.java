/*
 * Enumerates three serializable badge choices, with no fields or behaviour of their own.
 */
package com.solveno.multitimer.data.local;

import java.io.Serializable;

public enum BadgeType implements Serializable {
    None, ActiveTimerCount, CompletedTimerCount
}
