/*
 * Contract for cancelling by unit id, sending keyed text with Bundle metadata, and creating a
 * request listener.
 */
package app.sdk;

import android.os.Bundle;

public interface MessageBridge {
    public interface Callback {

    }

    public void cancel(String unitId);

    public void sendMessage(String key, String text, Bundle metaData);

    public AnalyticsListener createRequest(String requestId, ListenerHolder listener);
}
