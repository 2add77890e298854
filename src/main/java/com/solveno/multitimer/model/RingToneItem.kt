/*
 * Describes one ring tone by a title and a path string. The path is tagged as Assets or Local and
 * is parsed into a fresh Uri on each access.
 */
package com.solveno.multitimer.model

import android.net.Uri
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class RingToneItem(
    val title: String,
    val path: String,
    var duration: Int = 0,
    val pathType: PathType = PathType.Assets
) : Parcelable {
    val uri: Uri
        get() = Uri.parse(path)

    companion object {
        @JvmField
        val NONE = RingToneItem("无", "")
    }

    enum class PathType {
        Assets, Local
    }
}
