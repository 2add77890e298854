/*
 * Declares a parcelable tree part that reports its duration, total time, repeat count, parent and
 * an iterator over its children.
 */
package com.solveno.multitimer.model;

import android.os.Parcelable;

import java.util.Iterator;

public interface CompositeTimerComponent extends Parcelable {
    long getDuration();

    Iterator<CompositeTimerComponent> getChildren();

    long getTotalTime();

    int getRepeatTimes();

    CompositeTimerComponent getParent();
}
