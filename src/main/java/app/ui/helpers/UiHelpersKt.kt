/*
 * Top-level Kotlin helpers that the app's views, fragments, dialogs, charts, date math, OEM
 * auto-start screens and Room storage share. Most are small extensions that wrap one platform or
 * library call, and many are aliases that delegate to another helper here under a second name or
 * JVM name. The date helpers build on one another: getStartOfWeekTime calls getDayRange, which
 * uses setToStartOfDay and setToEndOfDay. Global state is limited to the mutable sharedCounter and
 * the appDataBase field that provideDatabase fills. The DAO helpers write a parent row before its
 * children, and the update helper deletes old child rows before inserting the new ones.
 */
@file:JvmName("UiHelpersKt")

package app.ui.helpers

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Point
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.navigation.NavController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout
import app.settings.TimerSettings as PreferenceStorage
import com.solveno.multitimer.data.local.database.AppDataBase
import app.data.timerlog.PanelTimerDao as PanelWithTimerListDao
import app.data.timerlog.TimerItemDao
import app.database.DatabaseMigrations
import app.database.DatabaseHolder as DatabaseModule
import com.solveno.multitimer.di.ProvideDatabaseCallback
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.AlarmItem
import com.solveno.multitimer.model.AlarmType
import com.solveno.multitimer.model.Panel
import com.solveno.multitimer.model.TimerItemWithAlarmItemList
import com.solveno.multitimer.model.TimerStateItem
import com.solveno.multitimer.ui.panel.touchListeners.TimerSettingDialogLambda
import com.solveno.multitimer.ui.widget.timerView.TimerView
import com.solveno.multitimer.util.alarm.VibratorManager
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.transition.MaterialSharedAxis
import app.ui.listener.BarValueFormatter
import app.ui.listener.DistinctObserver
import app.ui.listener.HideViewRunnable
import app.ui.listener.IntMenuItemClickListener
import app.ui.listener.IntMenuItemClickListenerB as PopupMenuItemClickListener
import app.ui.listener.ScrollOffsetListener
import app.ui.listener.ShowViewRunnable
import app.ui.click.ViewClickAdapter
import app.autostart.OemAutoStartHandler
import app.timer.factory.PanelWithTimerItemWithAlarmItemList
import app.base.widget.dialog.NumberPickerDialog
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.pow
import kotlin.math.sqrt
import java.util.Calendar
import timber.log.Timber

/**
 * attachToRoot is false, so the view gets layout params from this parent but is not added to it,
 * and the caller must attach it.
 */
fun ViewGroup.getItemView(layoutResId: Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}

@Suppress("UNCHECKED_CAST")
fun <T> ViewGroup.inflate(layoutRes: Int, root: ViewGroup?): T {
    // The cast to T is unchecked because T is erased, so a wrong T only fails where the caller
    // first uses the result as that type.
    return LayoutInflater.from(context).inflate(layoutRes, root, false) as T
}

/**
 * Fades from the current alpha to 1. ShowViewRunnable runs as the start action, before the first
 * frame of the fade.
 */
fun View.animateAppear() {
    val view = this
    view.animate()
            .alpha(1f)
            .withStartAction(ShowViewRunnable(view))
            .start()
}

/**
 * The end action runs only if the fade finishes; cancelling the animation skips HideViewRunnable.
 */
fun View.disappear() {
    val view = this
    view.animate()
            .alpha(0f)
            .withEndAction((HideViewRunnable(view)))
            .start()
}

/**
 * Uses the system display metrics rather than an app Context, so it works without a view. For
 * example, 14 dp at density 2.0 gives 28f.
 */
fun dpToPxSystem(dp: Int): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)
}

/** The same as dpToPxSystem(this), e.g. 14.dpToPxSystem(). */
@JvmName("intDpToPxSystem")
fun Int.dpToPxSystem(): Float = dpToPxSystem(this)

/**
 * Unlike dpToPxSystem, this uses the view's own resources and so follows that view's
 * configuration.
 */
fun View.dp(value: Int): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics)
}

/**
 * Reads the configuration's layout direction, not the direction the view itself resolved.
 */
val <T : View> T.isRtl: Boolean
    get() = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/**
 * A Button counts as visible only if it also has non-blank text, so a VISIBLE button whose text is
 * " " reads as hidden.
 */
val <T : View> T.isVisible: Boolean
    get() = if (this is Button) {
        this.visibility == View.VISIBLE && this.text.trim().isNotBlank()
    } else {
        this.visibility == View.VISIBLE
    }

// True when the layout shows at least one action button or a visible check box prompt.
fun DialogActionButtonLayout?.hasVisibleContent(): Boolean {
    // A null layout means a dialog without an action area, which reports no visible content.
    if (this == null) {
        return false
    }
    return visibleButtons.isNotEmpty() || checkBoxPrompt.isVisible
}

/**
 * false gives GONE, which frees the layout space. Use setVisibleOrInvisible to keep the space.
 */
fun View.setVisibleOrGone(boolean: Boolean) {
    if (boolean) this.visibility = View.VISIBLE else this.toGone()
}

fun View.setVisibleOrInvisible(boolean: Boolean) {
    if (boolean) this.visibility = View.VISIBLE else this.toInvisible()
}

fun View.toGone() {
    this.visibility = View.GONE
}

fun View.toInvisible() {
    this.visibility = View.INVISIBLE
}

/**
 * The receiver type T is kept, so the block gets the concrete view type with no cast.
 */
fun <T : View> T.click(block: (T) -> Unit) {
    setOnClickListener(ViewClickAdapter(block))
}

/**
 * Items are added in the order of titles, all with the default item id. Telling them apart is
 * therefore left to IntMenuItemClickListener, which receives both the popup and the titles.
 */
fun Fragment.showPopupMenu(anchor: View, titles: IntArray, gravity: Int = Gravity.END, selection: (itemId: Int, item: MenuItem?) -> Boolean) {
    val popup = PopupMenu(requireContext(), anchor, gravity)
    titles.forEach {
        popup.menu.add(it)
    }
    popup.setOnMenuItemClickListener(IntMenuItemClickListener(popup, titles, selection))
    popup.show()
}

fun showAlarmTypeChooseDialog(view: View, callback: (AlarmType) -> Unit) {
    // Titles follow AlarmType declaration order. The selection lambda reads its first argument as
    // a position in values(); for example, 1 picks the second declared constant.
    val titles = AlarmType.values().map { it.nameRes }.toIntArray()
    val selection: (itemId: Int, item: MenuItem?) -> Boolean = { index, _ ->
        callback(AlarmType.values()[index])
        true
    }
    val popup = PopupMenu(view.context, view, Gravity.END)
    titles.forEach {
        popup.menu.add(it)
    }
    popup.setOnMenuItemClickListener(PopupMenuItemClickListener(popup, titles, selection))
    popup.show()
}

fun View.getDrawable(resId: Int): Drawable? {
    return ContextCompat.getDrawable(context, resId)
}

fun View.getColor(resId: Int): Int {
    return ContextCompat.getColor(context, resId)
}

fun View.getString(resId: Int): String {
    return resources.getString(resId)
}

/**
 * A missing dimension prints the stack trace and yields 0f, so layout code gets a zero size
 * instead of a crash.
 */
fun Context.getDimension(resId: Int): Float {
    return try {
        resources.getDimension(resId)
    } catch (e: Resources.NotFoundException) {
        e.printStackTrace()
        0f
    }
}

fun View.getDimension(resId: Int): Float {
    return context.getDimension(resId)
}

fun Context.isDarkTheme(): Boolean {
    // Only the night-yes bits count, so an undefined night mode reads as light.
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES


}

fun Context.getScreenSize(): Point {
    val point = Point()
    // getSize fills the point in pixels for the default display, whatever window this context
    // belongs to.
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getSize(point)
    return point
}

/**
 * In dark theme the given color is ignored and a fixed dark gray is returned. Otherwise the color
 * keeps its RGB with alpha 20 of 255, about 8 percent.
 */
fun getAlphaColor20(isDarkTheme: Boolean, color: Int): Int {
    if (isDarkTheme) {
        return Color.parseColor("#111111")
    }
    return ColorUtils.setAlphaComponent(color, 20)
}

fun getHalfAlphaColor(isDarkTheme: Boolean, color: Int): Int {
    // Alpha 50 of 255 is about 20 percent. Dark theme returns opaque black instead.
    return if (isDarkTheme) Color.BLACK else ColorUtils.setAlphaComponent(color, 50)

}

// Resolves a color from a theme attribute, falling back when the attribute holds no color.
fun MaterialDialog.resolveColor(res: Int? = null, attr: Int? = null, fallback: (() -> Int)? = null): Int {
    // Resolves against the dialog's window context, so the dialog's theme decides the attribute
    // value.
    val context = windowContext
    if (attr != null) {
        val array = context.theme.obtainStyledAttributes(intArrayOf(attr))
        try {
            val color = array.getColor(0, 0)
            // An attribute that is missing and one that holds fully transparent black both read as
            // 0, so either one is replaced by the fallback when a fallback is given.
            if (color == 0 && fallback != null) {
                return fallback()
            }
            return color
        } finally {
            // Recycled in finally so that both the return and the fallback path release the typed
            // array.
            array.recycle()
        }
    }
    // Reached only without attr, so the color comes from the res id.
    return ContextCompat.getColor(context, res ?: 0)
}

fun MaterialDialog.font(res: Int? = null, attr: Int? = null): Typeface? {
    if (res == null && attr == null) {
        // Throws only when neither res nor attr is given. On the attribute path, a missing font
        // resource or a load failure returns null.
        throw IllegalArgumentException("font: You must specify a resource ID or literal value")
    }
    // res wins when both res and attr are given.
    if (res != null) {
        return ResourcesCompat.getFont(windowContext, res)
    }
    // Smart-casts attr to non-null for the attribute path below.
    requireNotNull(attr)
    val array = windowContext.theme.obtainStyledAttributes(intArrayOf(attr))
    try {
        // An attribute that does not point to a resource yields id 0, which falls through to null.
        val resourceId = array.getResourceId(0, 0)
        if (resourceId != 0) {
            try {
                return ResourcesCompat.getFont(windowContext, resourceId)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    } finally {
        array.recycle()
    }
    return null
}

fun showRepeatDialog(context: Context, callBack: (Int) -> Unit) {
    // waitForPositiveButton is false, so repeatTimes changes on each edit. Text that is not a
    // number becomes 0, which lies outside range and so calls nothing.
    var repeatTimes = 0
    // Inclusive bounds: "1" and "50" pass, "0" and "51" are ignored.
    val range = 1..50

    val dialog = MaterialDialog(context)
            .title(R.string.repeat_times)
            .input(inputType = InputType.TYPE_CLASS_NUMBER, waitForPositiveButton = false) { _, text ->
                repeatTimes = text.toString().toIntOrNull() ?: 0
            }
            .positiveButton {
                // An out-of-range value skips the callback on the positive button.
                if (repeatTimes in range) {
                    callBack(repeatTimes)
                }
            }

    dialog.getInputField().apply {
        setImeActionLabel(context.getString(R.string.confirm), EditorInfo.IME_ACTION_DONE)
        // The IME Done action both confirms and dismisses. Returning false otherwise leaves the
        // key to the default editor handling.
        setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && repeatTimes in range) {
                callBack(repeatTimes)
                dialog.dismiss()
                true
            } else {
                false
            }
        }
        // The dialog is shown only after the editor listener has been set on the input field.
        dialog.show()
    }
}


fun Fragment.setEnterMaterialSharedAxisTransition(axis: Int = MaterialSharedAxis.Z, state: Boolean) {
    val context = requireContext()
    val duration = context.resources.getInteger(R.integer.timer_motion_duration_large).toLong()
    // Enter uses the forward direction and return uses backward, both with the same resource
    // duration, so going in and coming back mirror each other.
    enterTransition = MaterialSharedAxis(axis, true).apply {
        setDuration(duration)
    }
    returnTransition = MaterialSharedAxis(axis, false).apply {
        setDuration(duration)
    }
}

fun Fragment.setExitMaterialSharedAxisTransition(axis: Int = MaterialSharedAxis.Z, state: Boolean) {
    val context = requireContext()
    val duration = context.resources.getInteger(R.integer.timer_motion_duration_large).toLong()
    // Exit and reenter pair the same way as enter and return, with the same duration resource.
    exitTransition = MaterialSharedAxis(axis, true).apply {
        setDuration(duration)
    }
    reenterTransition = MaterialSharedAxis(axis, false).apply {
        setDuration(duration)
    }
}

fun navigateToSettings(navController: NavController, item: TimerItemWithAlarmItemList, isEditMode: Boolean) {
    // The timer item, its settings and both lists are copied, so adding or removing entries on the
    // settings screen does not change the caller's object. The list elements themselves are still
    // shared.
    val newItem = item.copy(timerItem = item.timerItem.copy(
    settingItem = item.timerItem.settingItem.copy(),
    commonSetting = item.timerItem.commonSetting.copy(),
    tomatoSetting = item.timerItem.tomatoSetting?.copy()),
    alarmItems = ArrayList(item.alarmItems),
    compositeEntityList = ArrayList(item.compositeEntityList))

    // Any exception from navigate, such as the action being unknown from the current destination,
    // is logged and not rethrown.
    try {
        val bundle = Bundle().apply {
            putBoolean("SETTING_IS_SHOW_TIME_SETTING", isEditMode)
            putParcelable("TIMER_ITEM_WIT_ALARM_ITEM_LIST_KEY", newItem)
        }
        navController.navigate(
                R.id.action_mainFragment_to_settingFragment,
                bundle,
                null,
                null)
    } catch (e: Exception) {
        Timber.e(e)
    }
}

fun handleTimerFinished(vibratorManager: VibratorManager, stateItem: TimerStateItem, view: TimerView): Boolean {
    // Acts only on a stopped timer whose value is 0. For any other state it returns false and the
    // caller handles the event.
    if (stateItem.isStopped && stateItem.value == 0L) {
        vibratorManager.cancel()
        // The picker starts at 0L. It is shown first and then passed to TimerSettingDialogLambda
        // built for this view.
        val dialog: Dialog = NumberPickerDialog(view.context, 0L)
        val callback = TimerSettingDialogLambda(view)
        dialog.show()
        callback(dialog as NumberPickerDialog)
        return true
    }
    return false
}

fun Fragment.toast(message: String) {
    // If the fragment has no context, for example when detached, the function returns without
    // showing anything.
    Toast.makeText(context ?: return, message, Toast.LENGTH_SHORT).show()
}

fun AlarmItem.getAlarmItemDescription(context: Context): String {
    // Ordinal 0 plays a ring tone, 1 vibrates, 2 does nothing.
    return when (alarmType.ordinal) {
        // A ring-tone alarm without a ring tone item gives an empty description.
        0 -> ringToneItem?.title ?: ""
        1 -> context.getString(R.string.vibrate)
        2 -> context.getString(R.string.none)
        else -> throw NoWhenBranchMatchedException()
    }
}

fun PopupWindow.dimBehind() {
    // The content view's root is the popup's window view, whose layout params are
    // WindowManager.LayoutParams. The cast holds only after the popup has been shown.
    val container = contentView.rootView
    val windowManager = contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val params = container.layoutParams as WindowManager.LayoutParams
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    // 0.3 dims the content behind the popup to 30 percent darkness.
    params.dimAmount = 0.3f
    windowManager.updateViewLayout(container, params)
}

fun RecyclerView.observeScrollState(callBack: (Int) -> Unit) {
    // Each scroll event reaches ScrollOffsetListener, which is given callBack as its only
    // argument.
    addOnScrollListener(ScrollOffsetListener(callBack))
}

/** getDistinct called with the live data as its argument. */
@JvmName("getDistinctOf")
fun <T> getDistinct(liveData: LiveData<T>): LiveData<T> = liveData.getDistinct()

fun <T> LiveData<T>.getDistinct(): LiveData<T> {
    // Values from this LiveData reach the mediator only through DistinctObserver, which is given
    // the mediator. The source is observed only while the mediator has active observers.
    val distinctLiveData = MediatorLiveData<T>()
    distinctLiveData.addSource(this, DistinctObserver(distinctLiveData))
    return distinctLiveData
}

fun BarDataSet.setup(color: Int, valueTextColor: Int, valueFormatter: ValueFormatter) {
    setDrawValues(true)
    setColor(color)
    setValueTextColor(valueTextColor)
    // Highlighting is off, so tapping a bar selects nothing.
    setHighlightEnabled(false)
    setValueFormatter(valueFormatter)
}

/** The same as setup: backGroundColor fills the bars, color is the value labels' colour. */
fun BarDataSet.setupBarDataSet(backGroundColor: Int, color: Int, formatter: ValueFormatter) =
    setup(backGroundColor, color, formatter)

fun BarChart.setupBarChart(barData: BarData, formatter: ValueFormatter?) {
    description.isEnabled = false
    // Value labels above bars are drawn only while at most 20 entries are visible.
    setMaxVisibleValueCount(20)
    setPinchZoom(false)
    setDoubleTapToZoomEnabled(false)
    setDrawBarShadow(false)
    setDrawGridBackground(false)
    legend.isEnabled = false

    val xAxis = xAxis
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setDrawGridLines(false)
    xAxis.textColor = ContextCompat.getColor(context, R.color.onSurfaceColor)
    // X-axis labels come from the bar data itself through BarValueFormatter.
    xAxis.valueFormatter = BarValueFormatter(barData)

    val leftAxis: YAxis = getAxis(YAxis.AxisDependency.LEFT)
    leftAxis.setDrawGridLines(false)
    leftAxis.textColor = ContextCompat.getColor(context, R.color.onSurfaceColor)
    if (formatter != null) {
        leftAxis.valueFormatter = formatter
    }
    // The left axis starts at 0 so that bar heights compare from a common base.
    leftAxis.axisMinimum = 0f

    val rightAxis: AxisBase = getAxis(YAxis.AxisDependency.RIGHT)
    // The right axis line and labels are hidden, so only the left axis is labelled.
    rightAxis.setDrawAxisLine(false)
    rightAxis.setDrawLabels(false)

    animateY(context.resources.getInteger(R.integer.chart_animation))
    // The data is set last, after all axes and the animation are configured.
    data = barData
}

fun Calendar.getYear(): Int {
    return get(Calendar.YEAR)
}

fun Calendar.getMonth(): Int {
    // Calendar months are zero-based: January is 0.
    return get(Calendar.MONTH)
}

fun Calendar.getDayOfMonth(): Int {
    return get(Calendar.DAY_OF_MONTH)
}

/** The same as calendar.getYear(). */
@JvmName("yearOf")
fun getYear(calendar: Calendar): Int = calendar.getYear()

/** The same as calendar.getMonth(). */
@JvmName("monthOf")
fun getMonth(calendar: Calendar): Int = calendar.getMonth()

/** The same as calendar.getDayOfMonth(). */
@JvmName("dayOfMonthOf")
fun getDayOfMonth(calendar: Calendar): Int = calendar.getDayOfMonth()

/**
 * The millis of the latest [dayOfWeek] up to today (today included) at hour:minute:second, i.e.
 * the start of the current week when weeks begin on that day.
 */
fun getDateMillis(hour: Int, minute: Int, second: Int, dayOfWeek: Int): Long {
    val calendar = Calendar.getInstance()
    // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Adding 7 keeps the difference
    // non-negative. For example, with today Wednesday (4) and dayOfWeek Monday (2), (4 - 2 + 7) %
    // 7 = 2 days back; with today Sunday (1) it is 6 days back.
    val daysBack = (calendar.get(Calendar.DAY_OF_WEEK) - dayOfWeek + 7) % 7
    calendar.add(Calendar.DAY_OF_MONTH, -daysBack)
    calendar.set(Calendar.HOUR_OF_DAY, hour)
    calendar.set(Calendar.MINUTE, minute)
    calendar.set(Calendar.SECOND, second)
    // Zeroing milliseconds makes repeated calls on the same day return the same value.
    calendar.set(Calendar.MILLISECOND, 0)
    return calendar.timeInMillis
}

fun Calendar.setToStartOfDay() {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

fun Calendar.setToEndOfDay() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 999)
}

// Millisecond range from the start to the end of the given day.
fun getDayRange(
        year: Int = Calendar.getInstance().getYear(),
        month: Int = Calendar.getInstance().getMonth(),
        dayOfMonth: Int = Calendar.getInstance().getDayOfMonth()
): LongRange {
    // The fields are set on a fresh instance, so its time zone and any fields not set here come
    // from the current moment.
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, year)
    calendar.set(Calendar.MONTH, month)
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
    calendar.setToStartOfDay()
    val start = calendar.time.time
    calendar.setToEndOfDay()
    val end = calendar.time.time
    // LongRange is inclusive at both ends; on a 24-hour day, end - start is 86399999.
    return LongRange(start, end)
}

// Start of the week (Monday) for the given day, measured from that day's weekday.
fun getStartOfWeekTime(
        year: Int = Calendar.getInstance().getYear(),
        month: Int = Calendar.getInstance().getMonth(),
        dayOfMonth: Int = Calendar.getInstance().getDayOfMonth()
): Long {
    val dayRange = getDayRange(year, month, dayOfMonth)
    // Subtracting 2 maps Monday to 0 through Saturday to 5, and Sunday to -1.
    val dayOffset = Calendar.getInstance().apply { timeInMillis = dayRange.first }.get(Calendar.DAY_OF_WEEK) - 2
    // Sunday's -1 becomes 6, so Sunday belongs to the week that began on the Monday six days
    // earlier.
    val daysSinceMonday = if (dayOffset >= 0) dayOffset else 6
    // For example, Thursday (DAY_OF_WEEK 5) gives offset 3, so the result is the day start minus 3
    // times 86400000.
    return dayRange.first - daysSinceMonday * 86400000L
}

fun minutesToMillis(minutes: Int): Long {
    // Widening before the multiply keeps large minute counts from overflowing Int; for example, 5
    // gives 300000.
    return minutes.toLong() * 60000
}

/** Request codes for notification PendingIntents: each one takes the next value. */
@JvmField
var sharedCounter = 0

/** The same as minutesToMillis(this), e.g. 5.minutesToMillis is 300000. */
val Int.minutesToMillis: Long
    get() = minutesToMillis(this)

fun formatTwoDigits(value: Long): String {
    // Pads to at least two digits, so 7 gives "07" and 123 stays "123".
    return String.format("%02d", value)
}

// Angle in degrees opposite to sideA, by the law of cosines.
fun calculateAngle(sideA: Float, sideB: Float, sideC: Float): Double {
    // For sides 5, 3 and 4, the ratio is (9 + 16 - 25) / 24 = 0 and acos gives 90 degrees. Sides
    // that cannot form a triangle push the ratio outside -1..1, and acos then returns NaN.
    val radian = acos((sideB.pow(2) + sideC.pow(2) - sideA.pow(2)) / (2 * sideB * sideC))
    return radian * 180 / Math.PI
}

fun getDistance(x1: Double, y1: Double, x2: Double, y2: Double): Double {
    // Plain Euclidean distance; the argument order does not change the result.
    return sqrt((y1 - y2).pow(2) + (x1 - x2).pow(2))
}

fun RectF.inCircleContains(x: Float, y: Float): Boolean {
    val centerX = centerX()
    val centerY = centerY()
    // The radius is half the width and the height is ignored, so this tests the circle of width
    // diameter at the rect's center.
    val radius = abs(width() / 2f)
    // The boundary counts as inside. For rect 0,0,100,100, the point (90,90) lies about 56.6 from
    // the center, which exceeds 50, so the result is false.
    return sqrt((centerX - x).pow(2) + (centerY - y).pow(2)) <= radius
}

fun OemAutoStartHandler.startActivityByPackageName(packageName: String): Boolean {
    // Returns false without trying when the package has no launch intent.
    val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(packageName) ?: return false
    return try {
        // Any exception from startActivity, such as a missing activity or a denied start, turns
        // into false.
        context.startActivity(launchIntentForPackage)
        true
    } catch (e: Exception) {
        false
    }
}

fun OemAutoStartHandler.launchActivity(packageName: String, activityDir: String): Boolean {
    val intent = Intent()
    intent.component = ComponentName(packageName, activityDir)
    // NEW_TASK allows the start from a context that is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    return try {
        context.startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}

fun OemAutoStartHandler.startAutoStartSetting(): Boolean {
    try {
        val intent = autoStartIntent()
        // A null intent from autoStartIntent and any exception both end in false.
        if (intent != null) {
            context.startActivity(intent)
            return true
        }
    } catch (e: Exception) {
    }
    return false
}

/** The same as launchActivity. */
fun OemAutoStartHandler.startActivityByComponent(packageName: String, activityDir: String): Boolean =
    launchActivity(packageName, activityDir)

/** The same as startActivityByPackageName. */
fun OemAutoStartHandler.launchPackage(packageName: String): Boolean = startActivityByPackageName(packageName)

/** The same as startAutoStartSetting. */
fun OemAutoStartHandler.startIntentSafely(): Boolean = startAutoStartSetting()

/** The same as appDetailSettingIntent. */
fun OemAutoStartHandler.createAppSettingsIntent(): Intent = appDetailSettingIntent()

fun OemAutoStartHandler.appDetailSettingIntent(): Intent {
    val intent = Intent()
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Opens the system app-details screen for this app's own package, built as a "package:" URI.
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    intent.data = Uri.fromParts("package", context.packageName, null)
    return intent
}

fun DatabaseModule.provideDatabase(
        appContext: Context,
        defaultData: List<PanelWithTimerItemWithAlarmItemList>,
        preferenceStorage: PreferenceStorage
): AppDataBase {
    // Each call builds a new database, adds ProvideDatabaseCallback with the default data, and
    // registers four migrations. Opening a schema version those migrations do not cover makes Room
    // fail.
    val database = Room.databaseBuilder(appContext, AppDataBase::class.java, "timer_database")
            .addCallback(ProvideDatabaseCallback(this, defaultData, preferenceStorage))
            .addMigrations(
                    DatabaseMigrations.migration1,
                    DatabaseMigrations.migration2,
                    DatabaseMigrations.migration3,
                    DatabaseMigrations.migration4)
            .build()
    // Kept on the holder so that other code reaching DatabaseModule uses this instance.
    appDataBase = database
    return database
}

suspend fun PanelWithTimerListDao.insertPanelWithTimerList(panelWithTimerList: PanelWithTimerItemWithAlarmItemList) {
    // The panel goes in first, then each timer item before its alarm items and composite entities.
    insertPanel(panelWithTimerList.panel)
    for (item in panelWithTimerList.timerItemList) {
        insertTimerItem(item.timerItem)
        insertAlarmItems(item.alarmItems)
        insertCompositeEntityList(item.compositeEntityList)
    }
}

suspend fun PanelWithTimerListDao.deletePanelWithTimerList(panel: Panel) {
    deletePanel(panel)
    // Timer rows are linked to the panel through the panel's createTime, so they are deleted by
    // that key.
    deleteTimerItemsByPanelCreateTime(panel.createTime)
}

suspend fun TimerItemDao.insertTimerItemWithAlarmItemList(item: TimerItemWithAlarmItemList) {
    // Same order as the panel helper: the timer row, then its alarm items, then its composite
    // entities.
    insertTimerItem(item.timerItem)
    insertAlarmItems(item.alarmItems)
    insertCompositeEntityList(item.compositeEntityList)
}

/** The names the DAOs call the helpers above under. */
suspend fun PanelWithTimerListDao.savePanelWithTimers(panelWithTimerList: PanelWithTimerItemWithAlarmItemList) =
    insertPanelWithTimerList(panelWithTimerList)

suspend fun TimerItemDao.insertTimerItemWithAlarms(item: TimerItemWithAlarmItemList) =
    insertTimerItemWithAlarmItemList(item)

suspend fun TimerItemDao.updateTimerItemWithAlarms(item: TimerItemWithAlarmItemList) =
    updateTimerItemWithAlarmItemList(item)

// Replaces the alarm items and composite entities stored for the timer.
suspend fun TimerItemDao.updateTimerItemWithAlarmItemList(item: TimerItemWithAlarmItemList) {
    val timerItem = item.timerItem
    // Child rows are matched by the timer's createTime. Deleting before inserting keeps the new
    // list from being deleted too: a timer that had 3 alarms and is given 2 ends with 2.
    updateTimerItem(timerItem)
    deleteAlarmItemsByTimerCreateTime(timerItem.createTime)
    insertAlarmItems(item.alarmItems)
    deleteCompositeEntitiesByTimerCreateTime(timerItem.createTime)
    insertCompositeEntityList(item.compositeEntityList)
}

// The names the timer editor, alarm item and ringtone screens call these helpers under.
val Int.dp: Float
    get() = dpToPxSystem(this)

val Int.dpToPxSystem: Float
    get() = dpToPxSystem(this)

@JvmName("minutesToMillisOf")
fun Int.minutesToMillis(): Long = minutesToMillis(this)

@JvmName("showRepeatDialogOf")
fun Context.showRepeatDialog(callBack: (Int) -> Unit) = showRepeatDialog(this, callBack)

/** An axis of 0 means no transition (the callers' setEnterTransition(0)); else a shared-axis one. */
@JvmOverloads
fun Fragment.setEnterTransition(axis: Int = MaterialSharedAxis.Z, state: Boolean = true) {
    // Axis 0 clears only enterTransition. returnTransition keeps whatever it held before.
    if (axis == 0) enterTransition = null else setEnterMaterialSharedAxisTransition(axis, state)
}

@JvmOverloads
fun Fragment.setExitTransition(axis: Int = MaterialSharedAxis.Z, state: Boolean = true) {
    // Axis 0 clears only exitTransition. reenterTransition is left unchanged.
    if (axis == 0) exitTransition = null else setExitMaterialSharedAxisTransition(axis, state)
}

/**
 * Same as setEnterTransition with state true.
 */
fun Fragment.applyEnterTransition(axis: Int = MaterialSharedAxis.Z) = setEnterTransition(axis, true)

fun Fragment.applyExitTransition(axis: Int = MaterialSharedAxis.Z) = setExitTransition(axis, true)

fun Fragment.setupEnterTransition(axis: Int = MaterialSharedAxis.Z) = setEnterTransition(axis, true)

fun Fragment.setupExitTransition(axis: Int = MaterialSharedAxis.Z) = setExitTransition(axis, true)

/**
 * The block is typed as View, because the receiver here is View.
 */
fun View.setOnClickBlock(block: (View) -> Unit) = click(block)

/**
 * false keeps the layout space (INVISIBLE), unlike setVisibleOrGone.
 */
fun View.setVisible(visible: Boolean) = setVisibleOrInvisible(visible)

@JvmName("setVisibleOrGoneOf")
fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

/**
 * GONE removes the view from layout.
 */
fun setGone(view: View) = view.toGone()

/**
 * INVISIBLE hides the view but keeps its layout space.
 */
fun setInvisible(view: View) = view.toInvisible()

@JvmName("getDrawableOf")
fun getDrawable(view: View, resId: Int): Drawable? = view.getDrawable(resId)

fun View.getCompatDrawable(resId: Int): Drawable? = getDrawable(resId)

fun View.getString2(resId: Int): String = getString(resId)

/**
 * Does nothing when the fragment has no context, as toast does.
 */
fun Fragment.showToast(message: String) = toast(message)

/**
 * Same as getDistinct: values pass through DistinctObserver into a new MediatorLiveData.
 */
fun <T> LiveData<T>.distinct(): LiveData<T> = getDistinct()

/**
 * The anchor is this view, and the callback gets the chosen AlarmType.
 */
fun View.showAlarmTypeMenu(callback: (AlarmType) -> Unit) = showAlarmTypeChooseDialog(this, callback)

// The names the main screen, the panel and its popups call these helpers under.
fun PopupWindow.dimPopupBehind() = dimBehind()

/**
 * A missing resource gives 0f, as in Context.getDimension.
 */
fun View.getViewDimension(resId: Int): Float = getDimension(resId)

@JvmName("navigateToSettingsOf")
fun NavController.navigateToSettings(item: TimerItemWithAlarmItemList, isHeadless: Boolean) =
    navigateToSettings(this, item, isHeadless)
