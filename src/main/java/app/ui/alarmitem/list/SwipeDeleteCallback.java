/*
 * Base swipe-to-delete behaviour for a RecyclerView. Rows can only be swiped, never dragged, and a
 * swipe counts once it passes seventy percent of the row. While a row slides, a red strip with a
 * white delete label is painted in the gap it leaves on its right side. Paints, colour and text
 * bounds are prepared once in the constructor and reused on every draw, and subclasses supply
 * onSwiped.
 */
package app.ui.alarmitem.list;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.UiHelpersKt;

import com.solveno.multitimer.huawei.R;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.Callback {
    public final ColorDrawable background;
    public final Paint clearPaint;
    public final int backgroundColor;
    public final Drawable deleteIcon;
    public final Rect textBounds;
    public final String deleteText;
    public final Paint textPaint;
    public final float iconMargin;

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        View itemView = viewHolder.itemView;
        itemView.getHeight();
        // A row at zero offset that is no longer being touched marks the end of a cancelled swipe.
        boolean isCanceled = dX == 0.0F && !isCurrentlyActive;
        if (isCanceled) {
            // Swipe was released without moving: clear whatever was drawn behind the row
            c.drawRect(((float) itemView.getRight()) + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), this.clearPaint);
        } else {
            this.background.setColor(this.backgroundColor);
            // dX is negative for a leftward swipe, so the bounds run from right + dX to the right
            // edge, which is exactly the strip the row has uncovered.
            this.background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
            this.background.draw(c);
            // The label follows the swipe until it has room, then stays pinned to the right edge
            float textStart = dX > -2 * this.iconMargin - (float) this.textBounds.width() ? dX + this.iconMargin : -this.iconMargin - (float) this.textBounds.width();
            float textX = (float) itemView.getRight() + textStart;
            // The baseline is the row's midpoint minus the midpoint of the text bounds, which are
            // measured from the baseline. For a row spanning 0 to 200 with bounds top -30 and
            // bottom 10, this gives 100 - (-10) = 110.
            float textY = ((float) itemView.getTop() + ((float) itemView.getBottom())) / 2;
            textY -= ((float) this.textBounds.top + ((float) this.textBounds.bottom)) / 2;
            c.drawText(this.deleteText, textX, textY, this.textPaint);
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // There are no drag flags, and the swipe flag is 4, which is ItemTouchHelper.LEFT. Rows
        // therefore swipe only leftward and are never reordered.
        return ItemTouchHelper.Callback.makeMovementFlags(0, 4);
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // A row must travel 70% of its width before onSwiped fires; shorter swipes spring back.
        return 0.7F;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
        // The movement flags allow no dragging, so a move is never accepted here.
        return false;
    }

    public SwipeDeleteCallback(Context context) {
        super();
        this.clearPaint = new Paint();
        this.background = new ColorDrawable();
        this.backgroundColor = Color.parseColor("#b80f0a");
        Drawable drawable = ContextCompat.getDrawable(context, android.R.drawable.ic_delete);
        this.deleteIcon = drawable;
        this.deleteIcon.getIntrinsicWidth();
        this.deleteIcon.getIntrinsicHeight();
        String text = context.getString(R.string.delete);
        this.deleteText = text;
        this.iconMargin = UiHelpersKt.dpToPxSystem(16);
        this.textBounds = new Rect();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and colour -1 is opaque white.
        Paint paint = new Paint(1);
        paint.setColor(-1);
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 14sp and follows the system font
        // scale, using the system display metrics rather than the context's.
        paint.setTextSize(TypedValue.applyDimension(2, (float) 14, Resources.getSystem().getDisplayMetrics()));
        // The bounds are measured once here, and onChildDraw relies on them for both horizontal
        // placement and vertical centring. Changing the text or its size after this point would
        // misplace the label.
        paint.getTextBounds(this.deleteText, 0, this.deleteText.length(), this.textBounds);
        this.textPaint = paint;
        // CLEAR mode makes drawRect erase pixels to transparent instead of painting colour.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }
}
