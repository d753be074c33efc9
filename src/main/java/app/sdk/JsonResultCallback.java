/*
 * Adapts a JSON callback to a ResultCallback. A success passes the object on, and an error becomes
 * a ResponseException failure.
 */
package app.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonResultCallback implements app.sdk.JsonCallback {

    public final ResultCallback callback;

    public JsonResultCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onSuccess(JSONObject result) {
        try {
            this.callback.onResult(result);
        } catch (IllegalStateException ignored) { }
        catch (JSONException exception) {
            this.callback.onFailure(exception);
        }
    }

    @Override
    public final void onError(String message) {
        try {
            // A null message gives a ResponseException with no message. An IllegalStateException
            // from onFailure is swallowed here too.
            if (message == null) {
                this.callback.onFailure(new ResponseException());
            } else {
                this.callback.onFailure(new ResponseException(message));
            }
        } catch (IllegalStateException ignored) { }
    }

}
