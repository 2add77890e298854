/*
 * Builds a duration dialog whose views are created in onCreate from state the setters may already
 * have stored. setPositiveButton and setRoundPicker save their arguments in fields and touch views
 * only once secondPicker is initialized, so they work both before and after creation. A wheel move
 * recomputes value in milliseconds from all three wheels and passes it to onValueChanged.
 * updateValue goes the other way, splitting milliseconds across the wheels.
 */
package app.base.widget.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.helpers.click
import app.ui.helpers.getColor
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.ui.widget.dialog.BeakRoundListAdapter
import com.solveno.multitimer.ui.widget.dialog.BreakRoundSelectedLambda
import com.solveno.multitimer.ui.widget.dialog.SetupViewImageLambda
import com.solveno.multitimer.ui.widget.dialog.SetupViewTextLambda

/**
 * Picks a duration in hours, minutes and seconds, starting at [defaultValue] (milliseconds). The
 * confirm text reports the picked value to [onConfirm] and closes; the close icon only closes.
 * With the round picker on, a list below also picks after how many rounds the long break comes
 * (round 1, shown as "X", means none).
 */
class NumberPickerDialog(context: Context, defaultValue: Long) : Dialog(context) {

    /**
     * The picked duration in milliseconds.
     */
    var value: Long = defaultValue
        private set

    var breakRound: Int = 1

    /**
     * The picked long-break round.
     */
    val round: Int
        get() = breakRound

    /**
     * Gets the picked value whenever a wheel moves.
     */
    var onValueChanged: ((Long) -> Unit)? = null

    /**
     * Replaced by whichever of setListeners and setPositiveButton runs last.
     */
    var onConfirm: ((Long) -> Unit)? = null

    /**
     * Kept in fields because setRoundPicker and setPositiveButton may run before onCreate, which
     * reads both.
     */
    private var showRoundPicker = false
    private var positiveText: String? = null

    private lateinit var hourPicker: NumberPicker
    private lateinit var minutePicker: NumberPicker
    private lateinit var secondPicker: NumberPicker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_number_picker)
        // Hours run 0 to 99, minutes and seconds 0 to 59. The pickers must exist before
        // updateValue, which otherwise returns without touching the wheels.
        hourPicker = setupPicker(R.id.hour_picker, 99)
        minutePicker = setupPicker(R.id.minute_picker, 59)
        secondPicker = setupPicker(R.id.second_picker, 59)
        updateValue(value)

        findViewById<ImageView>(R.id.close).click(SetupViewImageLambda(this))
        val confirm = findViewById<TextView>(R.id.confirm)
        positiveText?.let { confirm.text = it }
        confirm.click(SetupViewTextLambda(this))

        updateRoundList()
    }

    private fun updateRoundList() {
        val roundList = findViewById<RecyclerView>(R.id.break_round_list)
        val roundTitle = findViewById<TextView>(R.id.break_round_title)
        roundList.visibility = if (showRoundPicker) View.VISIBLE else View.GONE
        roundTitle.visibility = roundList.visibility
        if (showRoundPicker) {
            // Rounds run 1 to MAX_BREAK_ROUND, and indexOf picks the starting row: breakRound 3 is
            // row 2, and a round outside the range gives -1.
            val rounds = (1..MAX_BREAK_ROUND).toList()
            roundList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            roundList.adapter = BeakRoundListAdapter(
                rounds.toMutableList(),
                roundList.getColor(R.color.onSurfaceColor),
                rounds.indexOf(breakRound)
            ).apply {
                onItemClickListener = BreakRoundSelectedLambda(this@NumberPickerDialog)
            }
        }
    }

    private fun setupPicker(id: Int, max: Int): NumberPicker =
        findViewById<NumberPicker>(id).apply {
            minValue = 0
            maxValue = max
            setOnValueChangedListener { _, _, _ ->
                val picked = ((hourPicker.value * 60L + minutePicker.value) * 60L + secondPicker.value) * 1000L
                this@NumberPickerDialog.value = picked
                onValueChanged?.invoke(picked)
            }
        }

    /**
     * Shows [value] on the wheels, in whole seconds.
     */
    fun updateValue(value: Long) {
        this.value = value
        // Before onCreate only the field is stored; onCreate later pushes it to the wheels.
        if (!::secondPicker.isInitialized) {
            return
        }
        // Example: 3,723,500 ms is 3723 s, shown as 1, 2 and 3; the 500 ms stays in value but not
        // on the wheels. From 100 hours on, the hour wheel stops at 99, while minutes and seconds
        // still come from the remainder.
        val seconds = value / 1000
        hourPicker.value = (seconds / 3600).toInt().coerceAtMost(hourPicker.maxValue)
        minutePicker.value = (seconds % 3600 / 60).toInt()
        secondPicker.value = (seconds % 60).toInt()
    }

    fun setListeners(onValueChanged: ((Long) -> Unit)?, onConfirm: ((Long) -> Unit)?) {
        this.onValueChanged = onValueChanged
        this.onConfirm = onConfirm
    }

    fun setPositiveButton(text: String, onConfirm: (Long) -> Unit) {
        positiveText = text
        // Before onCreate the text waits in positiveText, which onCreate applies to the confirm
        // view.
        if (::secondPicker.isInitialized) {
            findViewById<TextView>(R.id.confirm).text = text
        }
        this.onConfirm = onConfirm
    }

    /**
     * Shows the long-break round list, starting at [round].
     */
    fun setRoundPicker(show: Boolean, round: Int) {
        showRoundPicker = show
        breakRound = round
        if (::secondPicker.isInitialized) {
            updateRoundList()
        }
    }

    companion object {
        const val MAX_BREAK_ROUND = 10
    }
}
