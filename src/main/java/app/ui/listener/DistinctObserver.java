package app.ui.listener;

import java.util.Objects;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * An observer which forwards the first value and afterwards only values
 * that differ from the last forwarded one.
 */
public final class DistinctObserver implements Observer {

  public final MutableLiveData liveData;
  public boolean initialized;
  public Object lastValue;

  /**
   * Constructor.
   *
   * @param liveData the live data that receives the forwarded values
   */
  public DistinctObserver(final MutableLiveData liveData) {
    this.liveData = liveData;
  }

  /** {@inheritDoc}. */
  @Override
  public void onChanged(Object t) {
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
    liveData.setValue(t);
  }
}
