/*
 * A request with no result value: a response whose "ack" boolean is true completes it with null,
 * and a missing or false ack fails it with a RequestException.
 */
package app.sdk;

import android.os.Bundle;

public final class OneWayRequest extends PendingRequest<Void> {
    public OneWayRequest(int i, int i2, Bundle bundle) {
        super(i, i2, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        if (bundle.getBoolean("ack", false)) {
            succeed(null);
        } else {
            fail(new RequestException("Invalid response to one way request", null));
        }
    }

    @Override
    public final boolean isOneWay() {
        return true;
    }
}
