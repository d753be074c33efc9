/*
 * Adapts a success or failure callback to a ResultCallback: result lists are forwarded, and
 * failures become an error message. Remote exceptions from the listener are logged, not rethrown.
 */
package app.sdk;

import android.os.RemoteException;

import java.util.ArrayList;

import javax.annotation.Nonnull;

public final class CallbackForwarder2 implements Callback {
    public final ResultCallback listener;

    public CallbackForwarder2(ResultCallback resultCallback) {
        this.listener = resultCallback;
    }

    @Override
    public final void onFailure(Throwable th) {
        try {
            ResultCallback resultCallback = this.listener;
            String str = "Internal error: ";
            String valueOf = String.valueOf(th.getMessage());
            // String.valueOf turns a null message into "Internal error: null", while an empty
            // message leaves just the prefix.
            resultCallback.onError(valueOf.length() != 0 ? str.concat(valueOf) : new String(str));
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
    }

    @Override
    public final void onSuccess(@Nonnull Object obj) {
        // The result must be an ArrayList, or the cast throws.
        ArrayList list = (ArrayList) obj;
        try {
            this.listener.onResult(list);
        } catch (RemoteException e) {
            AdLogger.logError("", e);
        }
    }
}
