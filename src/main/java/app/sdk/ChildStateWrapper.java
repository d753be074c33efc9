/*
 * Concrete StateWrapperBase that only forwards its channel and helper upward.
 */
package app.sdk;

public final class ChildStateWrapper extends StateWrapperBase {
  public ChildStateWrapper(ChannelHandle managedChannel, ReviewListener childHelper) {
    super(managedChannel, childHelper);
  }
}
