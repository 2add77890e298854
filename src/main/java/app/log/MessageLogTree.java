package app.log;

import timber.log.Timber;

/** A [Timber.Tree] which discards every log. */
public final class MessageLogTree extends Timber.Tree {

  /** {@inheritDoc} */
  @Override
  public void log(final int priority, final String tag, final String message,
                final Throwable t) {
  }
}
