/*
 * Builds the rows of the repeat-count screen once for each view model, starting from the count
 * passed in under REPEAT_TIMES. On a background dispatcher it assembles spacers, a no-repeat card
 * (0), a card section of preset counts, a non-stop card (-1) and two info rows with highlighted
 * duration text. It then posts the finished list to repeatTimesData. A row is checked when its
 * value equals the incoming count, and the non-stop card is checked for any negative count.
 */
package com.solveno.multitimer.ui.setting.alarmItemSetting.alarmItem.repeat

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.helpers.dp
import app.ui.helpers.minutesToMillis
import app.ui.common.ResourceProvider
import app.timer.factory.Duration as DurationParts
import app.timer.factory.ItemTypes
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.Blank
import com.solveno.multitimer.model.CardRepeatTimesItem
import com.solveno.multitimer.model.InfoItem
import com.solveno.multitimer.model.ListSectionItem
import com.solveno.multitimer.model.RepeatItem
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.roundToLong

class RepeatTimesViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val resourceHandler: ResourceProvider
) : ViewModel() {

    /**
     * This is read once at construction. A missing key throws NullPointerException, so whoever
     * navigates here must supply the key.
     */
    private val repeatTimes: Int =
        savedStateHandle["REPEAT_TIMES"]!!

    val repeatTimesData = MutableLiveData<List<ItemTypes>>()

    /**
     * A count not in this list, such as 4, leaves every preset unchecked; with 4, the no-repeat
     * and non-stop cards are unchecked too.
     */
    private val presetTimes = listOf(
        1,
        2,
        3,
        5,
        10
    )

    init {
        viewModelScope.launch(Dispatchers.Default) {
            val newValue = mutableListOf<ItemTypes>()
            val blankSize = 16.dp.toInt()
            newValue.add(Blank(blankSize))
            newValue.add(
                CardRepeatTimesItem(
                    resourceHandler.getString(R.string.no_repeat),
                    0,
                    repeatTimes == 0
                )
            )
            newValue.add(Blank(blankSize))
            newValue.add(
                ListSectionItem(
                    presetTimes.map {
                        // The label comes from repeat_time_format filled with the count, for
                        // example 3. The row is checked only when 3 equals the incoming count.
                        RepeatItem(
                            resourceHandler.getFormattedString(R.string.repeat_time_format, it),
                            it,
                            repeatTimes == it
                        )
                    }
                )
            )
            // The interval description with the one-minute duration text highlighted inside it.
            newValue.add(
                InfoItem(
                    buildHighlightedDescription(
                        durationText(1.minutesToMillis()),
                        R.string.alarm_repeat_interval_description
                    ),
                    8.dp.toInt()
                )
            )

            newValue.add(Blank(blankSize))
            // -1 is the value handed back when non-stop is picked, and any negative incoming count
            // checks this card.
            newValue.add(
                CardRepeatTimesItem(
                    resourceHandler.getString(R.string.non_stop),
                    -1,
                    repeatTimes < 0
                )
            )

            newValue.add(
                InfoItem(
                    buildHighlightedDescription(
                        durationText(5.minutesToMillis()),
                        R.string.alarm_non_stop_description
                    ),
                    8.dp.toInt()
                )
            )
            // postValue is needed because this runs on Dispatchers.Default; observers receive the
            // list on the main thread.
            repeatTimesData.postValue(newValue)
        }
    }

    // Splits the rounded number of seconds into days, hours, minutes and seconds
    private fun durationText(millis: Long): String {
        val totalSeconds = (millis / 1000.0).roundToLong()
        // For example, 5 minutes gives 300000 ms, which is 300 s, split into 0 days, 0 hours, 5
        // minutes and 0 seconds.
        val days = totalSeconds / 86400
        val dayRest = totalSeconds % 86400
        val hours = dayRest / 3600
        val hourRest = dayRest % 3600
        val minutes = hourRest / 60
        val seconds = hourRest % 60
        return DurationParts(days, hours, minutes, seconds).toChineseString()
    }

    /**
     * Formats the resource with param, then colors the first place param occurs in the result with
     * the accent color. The formatted text must contain param; otherwise indexOf gives -1 and
     * setSpan rejects the range.
     */
    fun buildHighlightedDescription(param: String, @StringRes rid: Int): SpannableString {
        val text = resourceHandler.getFormattedString(rid, param)
        val pre = text.indexOf(param)

        return SpannableString(text)
            .apply {
                // With INCLUSIVE_EXCLUSIVE, text inserted at the span's start takes the color,
                // while text added at its end does not.
                setSpan(
                    ForegroundColorSpan(
                        resourceHandler.getColor(
                            R.color.colorAccentLight
                        )
                    ),
                    pre,
                    pre + param.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
    }
}
