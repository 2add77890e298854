/*
 * Binds the time picker card under view type 5. Each bind sets the picker's text color from the
 * current theme and loads the item's millisecond value and format. It then attaches the shared
 * time change listener. Finally it invokes the item callback with the picker view and row
 * position, handing out the bound view during binding rather than on a click.
 */
package app.ui.setting.alarmitem.edit;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import app.timer.factory.ItemTypes;
import app.ui.setting.listener.TimeChangedListener;
import app.ui.helpers.UiHelpersKt;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solveno.multitimer.huawei.R;
import com.solveno.multitimer.model.TimePickerItem;
import com.solveno.multitimer.ui.setting.widget.TimerPickView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * 时间选择卡片列表项，文字颜色随深色主题切换
 */
public final class TimePickerProvider extends BaseItemProvider<ItemTypes> {
    public final int viewType;
    public final int layoutRes;
    public final Function2<View, Integer, Unit> itemClickListener;
    public final TimeChangedListener timeChangeListener;

    @Override
    public int getItemViewType() {
        return viewType;
    }

    @Override
    public int getLayoutId() {
        return layoutRes;
    }

    @Override
    public void convert(BaseViewHolder helper, ItemTypes o) {
        ItemTypes item = (ItemTypes) o;
        Intrinsics.checkNotNullParameter(helper, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // The direct cast throws ClassCastException for any other item type.
        TimePickerItem timePickerItem = (TimePickerItem) item;
        final TimerPickView timePickerView = (TimerPickView) helper.getView(R.id.timer_picker_view);
        Context context = timePickerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The color is chosen on every bind from the view's context, so a rebind after a theme
        // change picks up white or black to match.
        timePickerView.setTextColors(UiHelpersKt.isDarkTheme(context)? Color.WHITE : Color.BLACK);
        timePickerView.setCurrentTime(timePickerItem.getMilliSecond(),timePickerItem.getFormat());

        // One listener instance is attached to every picker this provider binds.
        timePickerView.setOnTimeChangedListener(timeChangeListener);
        final Function2<View, Integer, Unit> listener = this.itemClickListener;
        // Runs on every bind, not on a tap, and is skipped when no callback was given.
        if (listener != null) {
            listener.invoke(timePickerView, helper.getAdapterPosition());
        }
    }

    public TimePickerProvider(Function2<? super View, ? super Integer, Unit> itemClickListener, TimeChangedListener timeChangeListener){
        // View type 5 must not collide with the other providers in the same adapter.
        this.viewType = 5;
        this.layoutRes = R.layout.setting_item_time_picker_card;
        this.itemClickListener = (Function2<View, Integer, Unit>) itemClickListener;
        this.timeChangeListener = timeChangeListener;
    }
}
