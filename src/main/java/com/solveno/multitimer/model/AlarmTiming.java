/*
 * Two constants, Start and Complete, with no fields or behavior.
 */
package com.solveno.multitimer.model;

public enum AlarmTiming {
    Start, Complete
}
