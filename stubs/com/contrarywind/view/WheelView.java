package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import app.wheel.gesture.WheelFlingListener;
import app.wheel.scroll.StepScrollTask;
import app.wheel.scroll.WheelHandler;

/**
 * Replaces com.contrarywind:wheelview's WheelView, which no registry serves: a vertical wheel that
 * draws its adapter's items around a centre row, scrolls and flings with the finger, snaps to the
 * nearest item and then tells its OnItemSelectedListener. Only the members the app calls are here;
 * the scroll tasks, handler and fling listener are the app's copies in app/wheel, which reach this
 * view through the short member names they use (a = cancelFuture, l = executor, m = running task,
 * D = isLoop, g = smoothScroll, i = the selection listener).
 */
public class WheelView extends View {

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP
    }

    /** Rows drawn: the centre one and two on each side. */
    private static final int VISIBLE_ITEMS = 5;
    private static final float LINE_SPACING = 2.4f;

    public final ScheduledExecutorService l = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> m;
    /** Loops round (cyclic) when true. */
    public boolean D = true;
    public OnItemSelectedListener i;

    private final Handler handler;
    private final GestureDetector gestureDetector;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private WheelAdapter adapter;
    private DividerType dividerType = DividerType.FILL;
    private boolean alphaGradient;
    private float itemHeight;
    private int initPosition;
    private int totalScrollY;
    private float previousY;
    private float downY;
    private long downTime;

    public WheelView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet is passed only to View here, so any wheel attributes set in layout XML
     * (text colours, sizes, gravity) are ignored, whereas the library's constructor reads its own
     * styleable attributes from it.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new WheelHandler(this);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        gestureDetector.setIsLongpressEnabled(false);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(Color.LTGRAY);
        paintDivider.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setTextSize(16f);
        setTextColorCenter(Color.BLACK);
        setTextColorOut(Color.GRAY);
    }

    public final void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = getItemsCount();
        if (count > 0 && initPosition >= count) {
            initPosition = count - 1;
        }
        totalScrollY = 0;
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    public final void setCyclic(boolean cyclic) {
        D = cyclic;
    }

    public final void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    /** Size in sp-like density units, as the library takes it. */
    public final void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().density;
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        itemHeight = px * LINE_SPACING;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
    }

    public final void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        i = listener;
    }

    /** Selects an item without telling the listener. */
    public final void setCurrentItem(int currentItem) {
        cancelScroll();
        initPosition = Math.max(currentItem, 0);
        totalScrollY = 0;
        invalidate();
    }

    public final int getCurrentItem() {
        int count = getItemsCount();
        if (count == 0) {
            return 0;
        }
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        if (D) {
            index = ((index % count) + count) % count;
        } else {
            index = Math.max(0, Math.min(count - 1, index));
        }
        return index;
    }

    public final int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public final float getItemHeight() {
        return itemHeight;
    }

    public final int getInitPosition() {
        return initPosition;
    }

    public final int getTotalScrollY() {
        return totalScrollY;
    }

    public final void setTotalScrollY(int totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /** cancelFuture: stops the running scroll task. */
    public final void a() {
        cancelScroll();
    }

    private void cancelScroll() {
        if (m != null && !m.isCancelled()) {
            m.cancel(true);
            m = null;
        }
    }

    /** smoothScroll: snaps to the nearest item after a drag or fling, or to a tapped one. */
    public final void g(ACTION action) {
        cancelScroll();
        int offset;
        if (action == ACTION.CLICK) {
            offset = 0;
        } else {
            float rest = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
            offset = (int) (rest > itemHeight / 2f ? itemHeight - rest : -rest);
        }
        m = l.scheduleWithFixedDelay(new StepScrollTask(this, offset), 0L, 10L, TimeUnit.MILLISECONDS);
    }

    private void scrollBy(int offset) {
        cancelScroll();
        m = l.scheduleWithFixedDelay(new StepScrollTask(this, offset), 0L, 10L, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(itemHeight * VISIBLE_ITEMS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelScroll();
                previousY = event.getRawY();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = previousY - event.getRawY();
                previousY = event.getRawY();
                totalScrollY += (int) dy;
                if (!D) {
                    float top = -initPosition * itemHeight;
                    float bottom = (count - 1 - initPosition) * itemHeight;
                    totalScrollY = (int) Math.max(top, Math.min(bottom, totalScrollY));
                }
                invalidate();
                break;
            default:
                boolean tap = System.currentTimeMillis() - downTime < 200
                        && Math.abs(event.getY() - downY) < itemHeight / 4f;
                if (tap) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // The snap can stop a pixel short of a row: measure from the nearest one.
                    float rest = totalScrollY - Math.round(totalScrollY / itemHeight) * itemHeight;
                    scrollBy((int) (rows * itemHeight - rest));
                } else {
                    g(ACTION.DAGGLE);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        if (count == 0 || itemHeight <= 0f) {
            return;
        }
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int change = (int) Math.floor(totalScrollY / itemHeight);
        float offset = totalScrollY - change * itemHeight;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int row = -half; row <= half; row++) {
            int index = initPosition + change + row;
            if (D) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = contentText(adapter.getItem(index));
            float rowCenter = centerY + row * itemHeight - offset;
            float distance = Math.abs(rowCenter - centerY);
            Paint paint = distance < itemHeight / 2f ? paintCenter : paintOuter;
            int alpha = 255;
            if (alphaGradient && paint == paintOuter) {
                alpha = (int) Math.max(40, 255 - 200 * distance / (itemHeight * half));
            }
            paint.setAlpha(alpha);
            paint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text, centerX, rowCenter + textBounds.height() / 2f, paint);
            paint.setAlpha(255);
        }
        float lineTop = centerY - itemHeight / 2f;
        float lineBottom = centerY + itemHeight / 2f;
        float left = 0f;
        float right = getWidth();
        if (dividerType == DividerType.WRAP) {
            paintCenter.getTextBounds("00", 0, 2, textBounds);
            left = centerX - textBounds.width();
            right = centerX + textBounds.width();
        }
        canvas.drawLine(left, lineTop, right, lineTop, paintDivider);
        canvas.drawLine(left, lineBottom, right, lineBottom, paintDivider);
    }

    /** Integers show with two digits, as on a clock; anything else as its text. */
    private static String contentText(Object item) {
        if (item == null) {
            return "";
        }
        // Only Integer gets special handling here; items implementing the library's
        // IPickerViewData show by toString in this stub, whereas the library shows their
        // getPickerViewText().
        if (item instanceof Integer) {
            return String.format("%02d", (Integer) item);
        }
        return item.toString();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelScroll();
    }
}
