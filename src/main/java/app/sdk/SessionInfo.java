/*
 * Session exposing its account, its items and whether it is active.
 */
package app.sdk;

import java.util.List;

public interface SessionInfo extends SessionBase {
    Account getAccount();

    List<SessionItem> getItems();

    boolean isActive();
}
