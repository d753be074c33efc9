/*
 * Callback that completes the held pending result holder with the Status carried by each incoming
 * StatusResult.
 */
package app.sdk;

import com.google.android.gms.common.api.Status;

public final class StatusResultCallbackAdapter extends StatusCallbackStub {
    public final PendingResultHolder<Status> callback;

    public StatusResultCallbackAdapter(PendingResultHolder<Status> resultHolder) {
        this.callback = resultHolder;
    }

    @Override
    public final void onResult(StatusResult statusResult) {
        Status status = statusResult.status;
        this.callback.complete(status);
    }
}
