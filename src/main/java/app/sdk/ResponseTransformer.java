/*
 * Turns one input value into a ResponseFuture in one of two ways, chosen by kind. Kind 0 passes a
 * non-null ResponseResult to a callback and returns a stored future bounded by a configured
 * timeout. Every other kind builds a JSON object describing a request and a response from two
 * stored strings and returns it as an already completed future. The meaning of owner, request and
 * fallback depends on kind.
 */
package app.sdk;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseTransformer implements ResponseConverter {
    public final int kind;
    public final Object owner;
    public final Object request;
    public final Object fallback;

    public ResponseTransformer(Object owner, Object request, Object fallback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.fallback = fallback;
    }

    @Override
    public final ResponseFuture convert(Object value) throws JSONException {
        switch (this.kind) {
            case 0:
                // For kind 0, owner is the TaskExecutor whose scheduler enforces the timeout,
                // request is the callback and fallback is the future that is returned.
                TaskExecutor rawResponsePublisher = (TaskExecutor) this.owner;
                ResponseCallback responseCallback = (ResponseCallback) this.request;
                ResponseFuture responseFuture = (ResponseFuture) this.fallback;
                ResponseResult result = (ResponseResult) value;
                rawResponsePublisher.getClass();
                // A null result skips the callback, but the timed future is still returned.
                if (result != null) {
                    responseCallback.onResult(result);
                }
                // The timeout is read from FlagsConfig.timeoutMillis on each call, so a change to
                // the flag applies to later conversions.
                return FutureUtils.withTimeout(responseFuture, FlagsConfig.timeoutMillis.get().longValue(), TimeUnit.MILLISECONDS, rawResponsePublisher.scheduler);
            default:
                // For other kinds, request and fallback hold strings, and the converted value
                // itself is not read.
                String request = (String) this.request;
                String response = (String) this.fallback;
                String input = (String) value;
                JSONObject jsonObject = new JSONObject();
                JSONObject requestJson = new JSONObject();
                JSONObject responseJson = new JSONObject();
                responseJson.put("headers", new JSONObject());
                responseJson.put("body", request);
                requestJson.put("base_url", "");
                // fallback must contain JSON object text; anything else throws JSONException from
                // this method.
                requestJson.put("signals", new JSONObject(response));
                jsonObject.put("request", requestJson);
                jsonObject.put("response", responseJson);
                jsonObject.put("flags", new JSONObject());
                // The result has the shape {"request": {"base_url", "signals"}, "response":
                // {"headers": {}, "body": request}, "flags": {}}.
                return FutureUtils.immediateFuture(jsonObject);
        }
    }
}
