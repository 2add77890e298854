package app.timer.contract;

import com.solveno.multitimer.model.TimerItem;
import com.solveno.multitimer.model.TimerItemWithAlarmItemList;

import app.timer.factory.Duration;

import kotlinx.coroutines.CoroutineScope;

/**
 * A contract that acts as a controller which allows interaction on a [TimerItem].
 *
 * It is also a [CoroutineScope].
 */
public interface TimerController extends CoroutineScope {

  /**
   * Pauses this [TimerItem].
   */
  void pause();

  /**
   * Removes every [TimerListener] added with [addListener].
   */
  void clearListeners();

  /**
   * Gets a [TimerItemWithAlarmItemList].
   */
  TimerItemWithAlarmItemList getTimerWithAlarms();

  /**
   * Sets a [TimerItemWithAlarmItemList].
   */
  void setTimerWithAlarms(TimerItemWithAlarmItemList timerWithAlarms);

  /**
   * Adds a [TimerListener].
   */
  void addListener(TimerListener listener);

  /**
   * Removes a [TimerListener].
   */
  void removeListener(TimerListener listener);

  /**
   * Stops this [TimerItem].
   */
  void stop();

  /** Ends this timer for good: drops its listeners, cancels its work and releases its alarm. */
  void dispose();

  /**
   * Gets the total time of the current countdown (0 for a stopwatch).
   */
  long getTotalTime();

  /**
   * Starts this [TimerItem]; a countdown first takes a non-zero millisInFuture as its total time.
   */
  void start(long millisInFuture);

  /**
   * Sets a [TimerListener].
   */
  void setListener(TimerListener timerListener);

  /** Starts this [TimerItem] again; a running countdown ignores this. */
  void restart();

  /**
   * A listener interface that listens for actions taken on a [TimerController].
   *
   * <ul>
   *     <li>[onOvertime]</li>
   *     <li>[onCompleted]</li>
   *     <li>[onStarted]</li>
   *     <li>[onStopped]</li>
   *     <li>[onTick]</li>
   *     <li>[onPaused]</li>
   * </ul>
   */
  interface TimerListener {

    /**
     * Every callback receives the TimerItem it concerns, so one listener can tell apart events
     * from several controllers.
     */
    void onOvertime(final TimerItem timerItem);

    void onCompleted(final TimerItem timerItem);

    void onStarted(final TimerItem timerItem);

    /**
     * The stop, tick and pause callbacks also carry the time shown as a Duration, next to the item
     * it belongs to.
     */
    void onStopped(
        final TimerItem timerItem,
        final Duration time);

    void onTick(
        final TimerItem timerItem,
        final Duration time);

    void onPaused(
        final TimerItem timerItem,
        final Duration time);
  }
}
