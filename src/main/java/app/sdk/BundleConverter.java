/*
 * Turns a Bundle into a JSONObject with the shared app utils, hands that object to the delegate
 * factory and returns the FutureResult it builds.
 */
package app.sdk;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class BundleConverter implements AsyncTransform {

  public final DataSourceFactory delegate;

  public BundleConverter(DataSourceFactory delegate) {
    this.delegate = delegate;
  }

  @Override
  public final FutureResult convert(Object object) throws JSONException {
    // Any input other than a Bundle fails this cast with ClassCastException.
    Bundle bundle = (Bundle) object;
    // Convert the Bundle to JSONObject
    JSONObject jsonObject = AppContainer.instance.utils.bundleToJson(bundle);
    FutureResult message = delegate.create(jsonObject);
    return message;
  }
}
