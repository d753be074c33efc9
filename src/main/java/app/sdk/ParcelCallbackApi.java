/*
 * Callback contract with five void notifications (code, list, error message, session event, close)
 * and two requests that return a RequestHandle.
 */
package app.sdk;

import java.util.HashMap;
import java.util.List;

public interface ParcelCallbackApi {
    void onCodeReceived(int i);

    void onListResult(List list);

    void onErrorWithMessage(int i, String str);

    void onSessionEvent(String str, int i, int i2, String str2);

    RequestHandle fetchAccountInfo(HashMap hashMap);

    RequestHandle requestAccount(String str, int i, int i2, String str2);

    void onClose();
}
