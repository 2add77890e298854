package com.solveno.multitimer.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.solveno.multitimer.ui.setting.widget.TimeFormat
import kotlinx.android.parcel.Parcelize
import w.g.b.e

@Keep
@Parcelize
data class TimeSetting(
    var primaryColor: Int,
    var timeFormat: TimeFormat,
    var millsInFuture: Long,
    var repeated: Boolean = false,
    var isOverTime: Boolean = false
) : Parcelable {
    /**
     * The default-argument form Java callers use: a set bit n of mask gives parameter n its
     * default value; marker is always null.
     */
    constructor(
        primaryColor: Int,
        timeFormat: TimeFormat,
        millsInFuture: Long,
        repeated: Boolean,
        isOverTime: Boolean,
        mask: Int,
        marker: e?
    ) : this(
        primaryColor,
        timeFormat,
        millsInFuture,
        if ((mask and 8) != 0) false else repeated,
        if ((mask and 16) != 0) false else isOverTime
    )
}
