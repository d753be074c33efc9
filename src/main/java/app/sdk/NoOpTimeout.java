package app.sdk;

import java.util.concurrent.TimeUnit;

/**
 * A timeout that ignores every setting and never expires.
 */
public final class NoOpTimeout extends TimeoutPolicy {

  /**
   * Returns this rather than a copy, so chained calls stay on the same no-op instance.
   */
  @Override
  public final TimeoutPolicy withTimeout(long timeout, TimeUnit unit) {
    // No-op.
    return this;
  }

  @Override
  public final TimeoutPolicy withDeadline(long duration) {
    // No-op.
    return this;
  }

  @Override
  public final void reset() {
    // No-op.
  }
}
