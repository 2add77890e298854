/*
 * Wraps a TimerItem and its Duration into a Runnable. When run, it passes both to updateItem on
 * the TimerDrawable reached through the listener, so the update can be queued and executed later.
 */
package app.ui.widget.timerView.gesture;

import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.ui.widget.timerView.timerDrawable.TimerDrawable;

import app.timer.factory.Duration;

public final class ItemUpdateTask implements Runnable {
   public final TimerDrawable.ItemUpdateListener owner;
   public final TimerItem item;
   public final Duration timerState;

   // Forwards the item to the drawable that owns the listener.
   @Override
   public final void run() {
      owner.timerDrawable.updateItem(item, timerState);
   }

   /**
    * The references are captured here, and run uses them as they are when it executes.
    */
   public ItemUpdateTask(TimerDrawable.ItemUpdateListener parent, TimerItem item, Duration timerState) {
      this.owner = parent;
      this.item = item;
      this.timerState = timerState;
   }
}
