/*
 * Handles a tap on a color swatch in a ColorSelectedView's list. It stores the tapped color as the
 * selected one and notifies the view's color listener. It then moves the selected position to the
 * tapped index, refreshes the old and new rows through the stored adapter, and finally sets the
 * view's icon color.
 */
package app.ui.setting.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.solveno.multitimer.ui.setting.widget.ColorSelectedView;

import kotlin.jvm.internal.Intrinsics;

public final class ColorItemClickListener implements OnItemClickListener {

    public final BaseQuickAdapter<?, ?> adapter;

    public final ColorSelectedView colorSelectedView;

    public ColorItemClickListener(BaseQuickAdapter<?, ?> adapter, ColorSelectedView colorSelectedView) {
        this.adapter = adapter;
        this.colorSelectedView = colorSelectedView;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The color is read by position from the view's own colorAdapter data. Here i must be a
        // valid index, or get throws IndexOutOfBoundsException.
        int intValue = colorSelectedView.colorAdapter.getData().get(i).intValue();
        colorSelectedView.selectedColor = intValue;
        ColorSelectedListener onColorSelectedListener = colorSelectedView.getOnColorSelectedListener();
        if (onColorSelectedListener != null) {
            onColorSelectedListener.onColorSelected(intValue);
        }
        ColorSelectedView colorSelectedView2 = colorSelectedView;
        // The old position is kept before being overwritten so that row can be redrawn. Tapping
        // the already selected swatch refreshes the same index twice.
        int i2 = colorSelectedView2.selectedPosition;
        colorSelectedView2.selectedPosition = i;
        // Refresh the previously and the newly selected item
        this.adapter.notifyItemChanged(i2, 1);
        this.adapter.notifyItemChanged(colorSelectedView.selectedPosition, 1);
        colorSelectedView.setIconColor(-7829368);
    }
}
