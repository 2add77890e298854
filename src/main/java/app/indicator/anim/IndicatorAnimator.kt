/*
 * Moves MagicIndicator selection to a page, either at once or by animating a float position from
 * the current or in-flight value to the target. Each animation frame splits the float into a page
 * index and an offset and reports them as a scroll. When the animation ends, scroll state 0 is
 * reported and the animator is dropped. currentPosition starts at -1, so the first call proceeds
 * for any page.
 */
package app.indicator.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.annotation.TargetApi
import android.os.Build
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import net.lucode.hackware.magicindicator.MagicIndicator

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
class IndicatorAnimator(magicIndicator: MagicIndicator) {
    private val magicIndicators = mutableListOf<MagicIndicator>()
    private var currentPosition = -1
    private var duration = 150
    private var interpolator: Interpolator = AccelerateDecelerateInterpolator()
    /**
     * Also runs when an animation is cancelled, because Android calls onAnimationEnd after a
     * cancel.
     */
    private val animatorListener: Animator.AnimatorListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            dispatchPageSelected(0)
            animator = null
        }
    }
    private val updateListener: AnimatorUpdateListener = object : AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val animatedValue = animation.animatedValue as Float
            // Int conversion truncates toward zero: 2.4 gives page 2 and offset 0.4. But -0.3,
            // from an animation starting at -1, gives 0 and -0.3, which the branch below turns
            // into page -1 and offset 0.7.
            var position = animatedValue.toInt()
            var positionOffset = animatedValue - position
            if (animatedValue < 0) {
                position -= 1
                positionOffset += 1f
            }
            dispatchPageScrolled(position, positionOffset, 0)
        }
    }
    private var animator: ValueAnimator? = null

    /**
     * Forwards its argument to onPageScrollStateChanged on every indicator, so its argument is a
     * scroll state, not a page.
     */
    private fun dispatchPageSelected(position: Int) {
        for (magicIndicator in this.magicIndicators) {
            magicIndicator.onPageScrollStateChanged(position)
        }
    }

    private fun dispatchPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        for (magicIndicator in this.magicIndicators) {
            magicIndicator.onPageScrolled(
                position,
                positionOffset,
                positionOffsetPixels
            )
        }
    }

    /**
     * Forwards its argument to onPageSelected on every indicator as the selected page index.
     */
    private fun dispatchScrollStateChanged(state: Int) {
        for (magicIndicator in this.magicIndicators) {
            magicIndicator.onPageSelected(state)
        }
    }

    fun selectPage(position: Int, smooth: Boolean) {
        // Selecting the page already selected sends no callbacks and leaves any running animation
        // alone.
        if (this.currentPosition == position) {
            return
        }
        var startPosition: Float
        if (smooth) {
            // Scroll state 2 is reported only when no animation is still running, so retargeting
            // mid-animation does not repeat it.
            val lastAnimator = this.animator
            if (lastAnimator != null) {
                if (!lastAnimator.isRunning) {
                    dispatchPageSelected(2)
                }
            } else {
                dispatchPageSelected(2)
            }
            dispatchScrollStateChanged(position)
            startPosition = this.currentPosition.toFloat()
            val runningValueAnimator = this.animator
            // Starting from the in-flight value keeps a retarget continuous. Cancelling fires
            // onAnimationEnd, which reports state 0 and clears animator before the new one is
            // made.
            if (runningValueAnimator != null) {
                startPosition = runningValueAnimator.animatedValue as Float
                runningValueAnimator.cancel()
                animator = null
            }
            val valueAnimator = ValueAnimator()
            this.animator = valueAnimator
            valueAnimator.setFloatValues(*floatArrayOf(startPosition, position.toFloat()))
            valueAnimator.addUpdateListener(this.updateListener)
            valueAnimator.addListener(this.animatorListener)
            valueAnimator.interpolator = this.interpolator
            valueAnimator.duration = this.duration.toLong()
            valueAnimator.start()
        } else {
            dispatchScrollStateChanged(position)
            val runningValueAnimator = this.animator
            // A jump during a running animation first reports the old page at zero offset, then
            // state 0 and the new page.
            if (runningValueAnimator != null && runningValueAnimator.isRunning) {
                dispatchPageScrolled(this.currentPosition, 0f, 0)
            }
            dispatchPageSelected(0)
            dispatchPageScrolled(position, 0f, 0)
        }
        this.currentPosition = position
    }

    init {
        magicIndicators.add(magicIndicator)
    }
}
