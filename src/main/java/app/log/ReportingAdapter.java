package app.log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.PrettyFormatStrategy;

import com.orhanobut.logger.FormatStrategy;

/**
 * An [AndroidLogAdapter] built on the provided [FormatStrategy].
 *
 * @param config   a [PrettyFormatStrategy] instance, not used
 * @param delegate the [FormatStrategy] passed to the parent
 */
public final class ReportingAdapter extends AndroidLogAdapter {

  public ReportingAdapter(final PrettyFormatStrategy config,
                          final FormatStrategy delegate) {
    // Only delegate reaches the parent; config is dropped here.
    super(delegate);
  }
}
