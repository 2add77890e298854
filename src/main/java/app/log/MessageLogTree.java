package app.log;

/** A [z.a.a.b_2] which discards every log. */
public final class MessageLogTree extends z.a.a.b_2 {

  /** {@inheritDoc} */
  @Override
  public void d(final int priority, final String tag, final String message,
                final Throwable t) {
  }
}
