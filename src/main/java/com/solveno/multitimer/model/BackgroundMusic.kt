package com.solveno.multitimer.model

/**
 * Background music for focus mode. Stored by ordinal (SharedPreferenceStorage), so the order is
 * part of the stored data. info holds the title shown in the picker and the asset that is played.
 */
enum class BackgroundMusic(val info: RingToneItem) {
    None(RingToneItem.NONE),
    Brook(RingToneItem("Brook", "brook.mp3", 7000)),
    Birds(RingToneItem("Birds", "birds.mp3", 10000));

    /** The tone to play; None's path is empty. */
    val value: RingToneItem
        get() = info
}
