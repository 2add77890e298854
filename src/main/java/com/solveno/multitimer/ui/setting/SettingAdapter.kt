/*
 * Binds the rows of the setting list: each ItemTypes element is drawn by the branch of convert
 * that matches its runtime class, into the layout registered for its type number in init. One
 * shared color, selectedColor, is taken from the color-picker item when that row is bound, and the
 * other rows use it for their content and subtitle text. A payload refresh can later re-apply that
 * color without a full rebind. User actions in a row go out either through the constructor's
 * listeners or through the decor wrappers, which are built with this adapter and the bound item.
 * Callers fill the list with setItems and redraw one row with refreshItem, whose Int payload picks
 * which part of the row the partial convert updates.
 */
package com.solveno.multitimer.ui.setting

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.ui.helpers.getDrawable
import app.ui.helpers.getString
import app.ui.helpers.setGone
import app.ui.helpers.setInvisible
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showRepeatDialog
import app.timer.factory.ItemTypes
import com.solveno.multitimer.huawei.R
import com.solveno.multitimer.model.ColorPickItem
import com.solveno.multitimer.model.CommonSettingItem
import com.solveno.multitimer.model.CompositeSettingItem
import com.solveno.multitimer.model.RepeatTimesItem
import com.solveno.multitimer.model.SimpleTitle
import com.solveno.multitimer.model.TimeSettingItem
import com.solveno.multitimer.model.TomatoSettingItem
import com.solveno.multitimer.ui.setting.icon.IconItem
import app.ui.setting.listener.ColorSelectedListener
import app.ui.setting.listener.CommonSettingItemListener
import app.ui.setting.listener.TimeSettingChangedListener
import com.solveno.multitimer.ui.setting.widget.ColorSelectedView
import com.solveno.multitimer.ui.setting.widget.CommonSettingView
import com.solveno.multitimer.ui.setting.widget.CompositeSettingItemView
import com.solveno.multitimer.ui.setting.widget.TimeSettingView
import com.solveno.multitimer.ui.setting.widget.TomatoSettingView
import app.decor.AdapterTimeListener
import app.decor.CompositeItemForwarder
import app.decor.SettingTypeListener
import kotlin.reflect.KClass

/**
 * Every listener is nullable and is only called through a safe call, so passing null simply drops
 * that kind of event. The adapter starts with no data until setItems is called.
 */
class SettingAdapter(
    private val spanCount: Int,
    private val fragmentManager: FragmentManager,
    private val itemClickListener: ColorSelectedListener?,
    private val dragListener: TimeSettingChangedListener?,
    private val swipeListener: CommonSettingItemListener?,
    private var tomatoSettingChangedListener: TomatoSettingView.OnTomatoSettingChangedListener?,
    private val repeatTimesChangedListener: ((Int) -> Unit)?,
    @JvmField val titleChangedListener: ((old: String, new: String) -> Unit)?,
    @JvmField val compositeViewClickListener: CompositeSettingItemView.OnCompositeViewClickListener?
) : BaseMultiItemQuickAdapter<ItemTypes, BaseViewHolder>(null) {
    /**
     * Rows that use selectedColor read the field's value at the moment they are bound. Rows bound
     * before the color-picker row therefore show whatever color the field held at that time. An
     * item whose class matches none of these branches is left unbound.
     */
    override fun convert(holder: BaseViewHolder, item: ItemTypes) {
        when (item) {
            is ColorPickItem -> {
                // The color is stored on the adapter first so that later rows and payload-1
                // refreshes use it.
                selectedColor = item.selectedColor
                with(holder.getView<ColorSelectedView>(R.id.color_selected_view)) {
                    onColorSelectedListener = SettingTypeListener(this@SettingAdapter, item)

                    val sourceData = item.colorList
                    val selectedSourceColor = item.selectedColor

                    // toMutableList makes a new list, so changes the color adapter makes to its
                    // data do not reach item.colorList.
                    colorAdapter.setNewData(sourceData.toMutableList())
                    selectedColor = selectedSourceColor
                    // For example, with three colors where the selected one equals the second,
                    // selectedPosition becomes 1 and the icon turns gray. The loop stops at the
                    // first match, so a color listed twice takes its earlier index.
                    for ((index, i) in sourceData.withIndex()) {
                        if (selectedSourceColor == i) {
                            selectedPosition = index
                            setIconColor(Color.GRAY)
                            break
                        }
                    }

                    // -1: the selected color is not one of the listed colors
                    if (selectedPosition == -1) {
                        setIconColor(selectedSourceColor)
                    }
                    binding.recyclerView.scrollToPosition(selectedPosition)
                }
            }

            is TimeSettingItem -> {
                with(holder.getView<TimeSettingView>(R.id.time_setting_view)) {
                    setupData(item)
                    // A new AdapterTimeListener is built for every binding with the current item,
                    // so a recycled view reports changes against the item it now shows.
                    onTimeSettingChangedListener = AdapterTimeListener(this@SettingAdapter, item)
                }
            }

            is CommonSettingItem -> {
                with(holder.getView<CommonSettingView>(R.id.common_setting_view)) {
                    val binding = binding
                    commonSettingItem = item
                    setVisibleOrGone(
                        binding.tagContainer,
                        item.isShowTag
                    )
                    setVisibleOrGone(
                        binding.divider1,
                        item.isShowTag
                    )
                    setVisibleOrGone(
                        binding.iconContainer,
                        item.isShowIcon
                    )
                    // Cases for divider2: icon hidden with alarm shown makes it invisible but
                    // keeps its space. Icon shown with alarm hidden removes it. Both shown makes
                    // it visible, and both hidden removes it.
                    if (!item.isShowIcon && item.isShowAlarm) {
                        setInvisible(binding.divider2)
                    } else if (item.isShowIcon && !item.isShowAlarm) {
                        setGone(binding.divider2)
                    } else {
                        setVisibleOrGone(
                            binding.divider2,
                            item.isShowIcon
                        )
                    }

                    setVisibleOrGone(
                        binding.alarmContainer,
                        item.isShowAlarm
                    )
                    binding.tagContent.text = getTagOrDefault(item.commonSetting.tag)

                    if (item.isShowIcon) {
                        val icon = item.commonSetting.icon
                        // The "no" text stands in for a missing icon. In the else branch the text
                        // is only emptied, and its visibility stays as before; the payload-3 path
                        // hides it instead.
                        if (icon == IconItem.None) {
                            binding.iconImageView.visibility = View.INVISIBLE
                            binding.iconTextView.visibility = View.VISIBLE
                            binding.iconTextView.text = getString(R.string.no)
                        } else {
                            binding.iconImageView.visibility = View.VISIBLE
                            binding.iconTextView.text = ""
                            binding.iconImageView.setImageResource(
                                item.commonSetting.icon.resId
                            )
                        }
                    }
                    // These run after the fields above are set, so the alarm name and the colors
                    // reflect this item and the current selectedColor.
                    updateAlertName()
                    setupContentColor(selectedColor)
                    onCommonSettingChangeListener =
                        object : CommonSettingItemListener {
                            override fun onValueChanged(text: String) {
                                // indexOfFirst compares with ==, so it returns the first element
                                // equal to item, which need not be the same instance.
                                val index =
                                    data.indexOfFirst { it == item }
                                item.commonSetting.tag = text
                                swipeListener?.onValueChanged(text)
                                // This notify has no payload, so the whole convert runs again for
                                // the row and shows the new tag.
                                notifyItemChanged(index)

                            }

                            override fun onItemClick(view: View, commonSettingItem: CommonSettingItem) {
                                swipeListener?.onItemClick(view, commonSettingItem)
                            }
                        }
                }
            }

            is TomatoSettingItem -> {
                with(holder.getView<TomatoSettingView>(R.id.tomato_setting_view)) {
                    setupView(item)
                    setupContentColor(selectedColor)
                    // This reads the adapter's listener at bind time, so each tomato row gets the
                    // value held when it was bound.
                    onTomatoSettingChangedListener = tomatoSettingChangedListener
                }

            }

            is CompositeSettingItem -> {
                with(holder.getView<CompositeSettingItemView>(R.id.composite_setting_view)) {
                    setupView(item)
                    // The forwarder is built with this adapter and the item, so clicks are tied to
                    // the item now bound in the view.
                    onCompositeViewClickListener = CompositeItemForwarder(this@SettingAdapter, item)
                }

            }

            is RepeatTimesItem -> {
                holder.setText(R.id.title_text, R.string.repeat)
                holder.setText(R.id.sub_title, item.repeatTimes.toString())
                holder.setTextColor(R.id.sub_title, selectedColor)
                holder
                    .getView<ConstraintLayout>(R.id.container)
                    .setOnClickListener {
                        // Choosing 3, for example, sets item.repeatTimes to 3, writes "3" into
                        // this holder's subtitle directly without notifying the adapter, and
                        // passes 3 to repeatTimesChangedListener.
                        it.context.showRepeatDialog { repeatTimes ->
                            item.repeatTimes = repeatTimes
                            holder.setText(R.id.sub_title, item.repeatTimes.toString())
                            repeatTimesChangedListener?.invoke(repeatTimes)
                        }
                    }
            }

            is SimpleTitle -> {
                holder.setText(R.id.title_text, item.title)
                holder.setText(R.id.sub_title, item.subTitle)
                holder.setTextColor(R.id.sub_title, selectedColor)
                holder.getView<ConstraintLayout>(R.id.container).setOnClickListener {
                    // The title and subTitle are read at click time, so the listener gets the
                    // values the item holds when the row is tapped.
                    titleChangedListener?.invoke(item.title, item.subTitle)
                }
            }
        }
    }

    // Payloads: 1 = content color, 2 = alarm name, 3 = icon
    override fun convert(holder: BaseViewHolder, item: ItemTypes, payloads: List<Any>) {
        // Only the first payload is used. If it is not an Int, event is null, no branch matches,
        // and the row is left unchanged.
        val event = payloads.firstOrNull() as? Int
        when(event) {
            1 -> {
                // Payload 1 updates only these item classes; color-picker and composite rows are
                // not touched by a color refresh.
                if (item is TimeSettingItem) {
                    holder.getView<TimeSettingView>(R.id.time_setting_view)
                        .themeColor = selectedColor
                }

                if (item is CommonSettingItem) {
                    holder.getView<CommonSettingView>(R.id.common_setting_view)
                        .setupContentColor(selectedColor)
                }

                if (item is TomatoSettingItem) {
                    holder.getView<TomatoSettingView>(R.id.tomato_setting_view)
                        .setupContentColor(selectedColor)
                }

                if (item is RepeatTimesItem || item is SimpleTitle) {
                    holder.setTextColor(R.id.sub_title, selectedColor)
                }
            }
            2 -> {
                if (item is CommonSettingItem) {
                    holder.getView<CommonSettingView>(R.id.common_setting_view)
                        .updateAlertName()
                }
            }

            3 -> {
                if (item is CommonSettingItem) {
                    val view = holder.getView<CommonSettingView>(R.id.common_setting_view)
                    val icon = item.commonSetting.icon
                    view.binding.apply {
                        if (icon == IconItem.None) {
                            iconImageView.visibility =
                                View.INVISIBLE
                            // The text view's visibility is set explicitly because it alternates
                            // with the image.
                            iconTextView.visibility = View.VISIBLE
                            iconTextView.text = view.getString(R.string.no)
                        } else {
                            // If getDrawable returns null, the row keeps its previous icon. The
                            // tint comes from the view's contentColor, not directly from
                            // selectedColor.
                            getDrawable(view, icon.resId)?.let {
                                DrawableCompat
                                    .setTint(it, view.contentColor)
                                iconImageView.visibility = View.VISIBLE
                                iconTextView.visibility = View.INVISIBLE
                                iconImageView.setImageDrawable(it)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This color is shared by all rows. It is overwritten each time a ColorPickItem is bound, and
     * because the field is public, a caller can also set it and then send payload 1 to recolor
     * rows.
     */
    @JvmField var selectedColor: Int = spanCount

    /**
     * This matches the exact runtime class, so subclasses of kClass are not found. It returns -1
     * when no item matches.
     */
    // The names the decor relays and the setting screen use for the listeners and refreshes.
    @JvmField val colorSelectedListener = itemClickListener
    @JvmField val timeSettingChangedListener = dragListener
    @JvmField val commonSettingItemListener = swipeListener

    /**
     * The payload goes straight to the partial convert. For example, refreshItem(i, 2) only
     * re-runs updateAlertName on a common-setting row, while a payload other than 1, 2 or 3
     * changes nothing.
     */
    fun refreshItem(index: Int, payload: Any) = notifyItemChanged(index, payload)

    /**
     * setList replaces the adapter's whole data with the given list.
     */
    fun setItems(items: MutableList<ItemTypes>) = setList(items)

    /**
     * The index refers to the current data, so it holds only until the list is replaced or
     * reordered.
     */
    fun <T : ItemTypes> findItemIndex(kClass: KClass<T>): Int =
        data.indexOfFirst { it::class == kClass }

    /**
     * Each item's type number must be one of these keys, because the number is what selects the
     * layout to inflate. Types 16 and 4 share the simple title card, whose title_text, sub_title
     * and container views are the ones that the RepeatTimesItem and SimpleTitle branches use.
     */
    init {
        addItemType(1, R.layout.setting_item_color_pick)
        addItemType(2, R.layout.setting_item_time_setting)
        addItemType(3, R.layout.setting_item_common_setting)
        addItemType(14, R.layout.setting_item_tomato_setting)
        addItemType(15, R.layout.setting_item_composite_setting)
        addItemType(16, R.layout.setting_item_simple_title_card)
        addItemType(4, R.layout.setting_item_simple_title_card)
    }
}
