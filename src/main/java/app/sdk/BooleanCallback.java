/*
 * Single-method callback that receives one boolean result.
 */
package app.sdk;

public interface BooleanCallback {
  void onResult(boolean result);
}
