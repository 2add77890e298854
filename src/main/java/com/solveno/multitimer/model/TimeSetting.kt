package com.solveno.multitimer.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.solveno.multitimer.ui.setting.widget.TimeFormat
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class TimeSetting(
    var primaryColor: Int,
    var timeFormat: TimeFormat,
    var millsInFuture: Long,
    var repeated: Boolean = false,
    var isOverTime: Boolean = false
) : Parcelable
