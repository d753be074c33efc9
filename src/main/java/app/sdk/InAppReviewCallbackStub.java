/*
 * Ties the in-app review service callback descriptor to a callback and listener, under the fixed
 * name OnRequestInstallCallback.
 */
package app.sdk;

public final class InAppReviewCallbackStub extends IInterfaceStub {
  public final CallbackName callbackName;
  public final ReviewCallback callback;
  public final ReviewListener listener;

  public InAppReviewCallbackStub(ReviewCallback callback, ReviewListener listener) {
    super("com.google.android.play.core.inappreview.protocol.IInAppReviewServiceCallback");
    this.callbackName = new CallbackName("OnRequestInstallCallback");
    this.callback = callback;
    this.listener = listener;
  }
}
