/*
 * Adapts one callback to Animator.AnimatorListener, calling it with the animator when the
 * animation ends or is cancelled; start and repeat are ignored.
 */
package app.ui.common;

import android.animation.Animator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener implements Animator.AnimatorListener {
    public final Function1<Animator, Unit> onFinished;

    @Override
    public void onAnimationStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        onFinished.invoke(animator);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Animator.cancel also calls onAnimationEnd afterwards, so a cancelled animation invokes
        // the callback twice.
        onFinished.invoke(animator);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

    @SuppressWarnings("unchecked")
    public AnimationEndListener(Function1<? super Animator, Unit> onAnimationFinished) {
        super();
        Intrinsics.checkNotNullParameter(onAnimationFinished, "onAnimationFinished");
        this.onFinished = (Function1<Animator, Unit>) onAnimationFinished;
    }

}
