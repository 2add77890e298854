package app.log;

import com.orhanobut.logger.PrettyFormatStrategy;

import com.orhanobut.logger.FormatStrategy;

/**
 * A [b.h.a.a] built on the provided [b_2].
 *
 * @param config   a [b.h.a.g] instance, not used
 * @param delegate the [b_2] passed to the parent
 */
public final class ReportingAdapter extends b.h.a.a {

  public ReportingAdapter(final PrettyFormatStrategy config,
                          final FormatStrategy delegate) {
    // Only delegate reaches the parent; config is dropped here.
    super(delegate);
  }
}
