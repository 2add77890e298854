package app.ui.widget.timerView.gesture;

import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

/**
 * Forwards gestures from GestureDetectorCompat to listener. Taps, flings, long presses and context
 * clicks are dropped once a pinch has zoomed during the current touch. Every callback is optional,
 * and a missing listener reports the event as unhandled.
 */
public final class GestureHandler {
   public final GestureDetectorCompat gestureDetector;
   public final ScaleGestureDetector scaleGestureDetector;
   public boolean scaling;
   public boolean longPressed;
   public boolean suppressed;
   public int mode;
   public boolean enabled;
   public GestureDetector.SimpleOnGestureListener listener;
   public ScaleCallback scaleCallback;
   public TouchCallback touchCallback;
   /**
    * Pointer bookkeeping that TimerView keeps for the current press: how many pointers are down,
    * whether the press was cancelled (by a second finger or ACTION_CANCEL) and whether the rest of
    * the gesture goes to the multi-touch detector.
    */
   public int pointerCount;
   public boolean pressCancelled;
   public boolean inMultiTouch;
   public PressListener pressListener;
   public final ScaleGestureDetector multiTouchDetector;

   public GestureHandler(Context context, GestureDetector.SimpleOnGestureListener listener, ScaleCallback scaleCallback, TouchCallback touchCallback) {
      this.listener = listener;
      this.scaleCallback = scaleCallback;
      this.touchCallback = touchCallback;
      this.gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
         @Override
         public boolean onDown(MotionEvent e) {
            // Each new touch starts unsuppressed, so a pinch blocks only the rest of its own
            // gesture. onDown itself is always forwarded.
            suppressed = false;
            return GestureHandler.this.listener != null ? GestureHandler.this.listener.onDown(e) : false;
         }

         @Override
         public void onLongPress(MotionEvent e) {
            if (!suppressed) {
               if (GestureHandler.this.listener != null) {
                  GestureHandler.this.listener.onLongPress(e);
               }

            }
         }

         @Override
         public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return suppressed ? false : (GestureHandler.this.listener != null ? GestureHandler.this.listener.onFling(e1, e2, velocityX, velocityY) : false);
         }

         @Override
         public boolean onContextClick(MotionEvent e) {
            // onContextClick exists only from API 23, so older versions return the superclass
            // default instead of asking the listener.
            return suppressed ? false : (Build.VERSION.SDK_INT < 23 ? super.onContextClick(e) : (GestureHandler.this.listener != null ? GestureHandler.this.listener.onContextClick(e) : false));
         }

         @Override
         public boolean onSingleTapUp(MotionEvent e) {
            return suppressed ? false : (GestureHandler.this.listener != null ? GestureHandler.this.listener.onSingleTapUp(e) : false);
         }

         @Override
         public boolean onDoubleTap(MotionEvent e) {
            return suppressed ? false : (GestureHandler.this.listener != null ? GestureHandler.this.listener.onDoubleTap(e) : false);
         }

         @Override
         public boolean onSingleTapConfirmed(MotionEvent e) {
            return suppressed ? false : (GestureHandler.this.listener != null ? GestureHandler.this.listener.onSingleTapConfirmed(e) : false);
         }

         @Override
         public boolean onDoubleTapEvent(MotionEvent e) {
            return suppressed ? false : (GestureHandler.this.listener != null ? GestureHandler.this.listener.onDoubleTapEvent(e) : false);
         }
      });
      this.scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {
         @Override
         public void onScaleEnd(ScaleGestureDetector detector) {
         }

         @Override
         public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true keeps the detector sending onScale for this pinch.
            return true;
         }

         @Override
         public boolean onScale(ScaleGestureDetector detector) {
            // Factors between 0.95 and 1.05 are ignored: 1.08 zooms in and 0.9 zooms out.
            double rate = detector.getScaleFactor();
            // Only the first zoom step of a gesture is reported; taps are suppressed afterwards.
            if (rate > 1.05) {
               if (!scaling) {
                  scaling = true;
                  suppressed = true;
                  if (GestureHandler.this.scaleCallback != null) {
                     GestureHandler.this.scaleCallback.onZoomIn();
                  }
               }
            } else if (rate < 0.95 && !scaling) {
               scaling = true;
               suppressed = true;
               if (GestureHandler.this.scaleCallback != null) {
                  GestureHandler.this.scaleCallback.onZoomOut();
               }
            }

            // Returning true makes the detector measure the next factor from the current span
            // rather than from the start of the pinch.
            return true;
         }
      });
      this.multiTouchDetector = this.scaleGestureDetector;
      // Each press is shown to the touch callback as soon as its first finger goes down.
      this.pressListener = new PressListener() {
         @Override
         public void onDown(MotionEvent event) {
            if (GestureHandler.this.touchCallback != null) {
               GestureHandler.this.touchCallback.onTouch(event);
            }
         }

         @Override
         public void onRelease() {
         }

         @Override
         public void onCancel() {
         }
      };
   }

   /**
    * TimerView reports each press here: its first finger down, its release, or its cancellation.
    */
   public interface PressListener {
      void onDown(MotionEvent event);

      void onRelease();

      void onCancel();
   }

   /**
    * onScale calls these when a pinch first crosses a zoom threshold.
    */
   public interface ScaleCallback {
      void onZoomIn();

      void onZoomOut();
   }

   public interface TouchCallback {
      void onZoomIn();

      void onZoomOut();

      void onTouch(MotionEvent event);
   }
}
