/*
 * Two constants, NODE and LEAF, carrying no data.
 */
package com.solveno.multitimer.model;

public enum CompositeTimerType {
    NODE,
    LEAF
}
