package app.ui.listener;

import java.util.Objects;

import t.p.q;
import t.p.t_2;

/**
 * An observer which forwards the first value and afterwards only values
 * that differ from the last forwarded one.
 */
public final class DistinctObserver implements t_2 {

  public final q liveData;
  public boolean initialized;
  public Object lastValue;

  /**
   * Constructor.
   *
   * @param liveData the live data that receives the forwarded values
   */
  public DistinctObserver(final q liveData) {
    this.liveData = liveData;
  }

  /** {@inheritDoc}. */
  @Override
  public void a(Object t) {
    // The first value is always forwarded, even null. Later values are forwarded only when not
    // equal to lastValue, so null after null is dropped.
    if (!initialized) {
      initialized = true;
    } else {
      if ((t != null || lastValue == null) && Objects.equals(t, lastValue)) {
        return;
      }
    }
    lastValue = t;
    liveData.i(t);
  }
}
