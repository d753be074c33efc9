/*
 * Async step that takes a bridge, calls a named method on it with JSON arguments, and returns a
 * task that is completed later through a callback. A random UUID identifies the call, and the
 * callback is registered under that id before the method is invoked.
 */
package app.sdk;

import java.util.UUID;

import org.json.JSONObject;

public final class JsonArgsCall implements AsyncFunction {

    public final BridgeOwner owner;
    public final String methodName;
    public final JSONObject args;

    public JsonArgsCall(BridgeOwner owner, String methodName, JSONObject args) {
        this.owner = owner;
        this.methodName = methodName;
        this.args = args;
    }

    @Override
    public final Task apply(Object input) {
        String methodName = this.methodName;
        JSONObject args = this.args;
        JsBridge iJsCallServer = (DestroyableView) input;
        TaskCompletionSource<JSONObject> task = new TaskCompletionSource<>();

        CallbackRegistry callbackManager = this.owner.callbacks;
        // getClass makes a null callback registry throw here.
        callbackManager.getClass();
        FlagValue flagValue = FlagRegistry.current.value;
        String callbackId = UUID.randomUUID().toString();
        callbackManager.register(callbackId, new ResultCallback(task));
        try {
            JSONObject data = new JSONObject();
            data.put("", callbackId);
            data.put("args", args);
            iJsCallServer.invokeMethod(data, methodName);
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }
}
