/*
 * Wraps a FrameData as a FrameDataSource that always reports itself as disabled and returns the
 * wrapped data unchanged.
 */
package app.sdk;

public final class FrameFilter implements FrameDataSource {
  public final FrameData source;


  public FrameFilter(FrameData frameData) {
    this.source = frameData;
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final FrameData getSource() {
    return this.source;
  }

  @Override
  public final String toString() {
    // Gives Object's default class-name-and-hash form.
    return super.toString();
  }
}
