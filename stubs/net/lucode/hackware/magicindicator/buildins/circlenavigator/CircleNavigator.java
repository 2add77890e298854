package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * Replaces MagicIndicator's CircleNavigator (net.lucode.hackware.magicindicator 1.7.0, served by
 * no registry here): one stroked circle per page in a centred row and a filled circle that marks
 * the current page, following the pager's scroll. A tap on a circle reports its index.
 */
public class CircleNavigator extends View implements IPagerNavigator {
    private int mRadius;
    private int mCircleColor = Color.LTGRAY;
    private int mStrokeWidth;
    private int mCircleSpacing;
    private int mCurrentIndex;
    private int mTotalCount;
    private float mIndicatorX;
    private boolean mTouchable = true;
    private OnCircleClickListener mCircleClickListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleNavigator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = (int) (3 * density + 0.5f);
        mCircleSpacing = (int) (8 * density + 0.5f);
        mStrokeWidth = (int) (1 * density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mTotalCount * mRadius * 2 + Math.max(0, mTotalCount - 1) * mCircleSpacing
                + getPaddingLeft() + getPaddingRight() + mStrokeWidth * 2;
        int height = mRadius * 2 + mStrokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** Centre x of circle index, with the row centred in this view. */
    private float circleX(int index) {
        // The row is centred in the view's width, ignoring padding, whereas the library places the
        // first circle right after the left padding.
        float rowWidth = mTotalCount * mRadius * 2 + Math.max(0, mTotalCount - 1) * mCircleSpacing;
        float start = (getWidth() - rowWidth) / 2f + mRadius;
        return start + index * (mRadius * 2 + mCircleSpacing);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mIndicatorX = circleX(mCurrentIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mTotalCount; i++) {
            canvas.drawCircle(circleX(i), cy, mRadius, mPaint);
        }
        if (mTotalCount > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(mIndicatorX, cy, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchable || mCircleClickListener == null || mTotalCount == 0) {
            return super.onTouchEvent(event);
        }
        // Any ACTION_UP reports the nearest circle, even after a drag; the library reports a click
        // only when the finger moved less than the touch slop since ACTION_DOWN.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mTotalCount; i++) {
                float d = Math.abs(circleX(i) - event.getX());
                if (d < best) {
                    best = d;
                    nearest = i;
                }
            }
            mCircleClickListener.onClick(nearest);
        }
        return true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mTotalCount == 0) {
            return;
        }
        // The indicator always follows the scroll offset linearly here; the library applies its
        // start interpolator and, with follow touch off, moves the indicator only in
        // onPageSelected.
        int current = Math.max(0, Math.min(position, mTotalCount - 1));
        int next = Math.max(0, Math.min(position + 1, mTotalCount - 1));
        float from = circleX(current);
        mIndicatorX = from + (circleX(next) - from) * positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    public void setCircleCount(int count) {
        mTotalCount = count;
        mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, Math.max(0, count - 1)));
        notifyDataSetChanged();
    }

    public int getCircleCount() {
        return mTotalCount;
    }

    /** The selected page's circle. */
    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        notifyDataSetChanged();
    }

    public void setStrokeWidth(int strokeWidth) {
        mStrokeWidth = strokeWidth;
        invalidate();
    }

    public void setTouchable(boolean touchable) {
        mTouchable = touchable;
    }

    public void setCircleClickListener(OnCircleClickListener circleClickListener) {
        mCircleClickListener = circleClickListener;
    }

    public interface OnCircleClickListener {
        void onClick(int index);
    }
}
