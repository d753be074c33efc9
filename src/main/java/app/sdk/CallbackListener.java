/*
 * Callback with one method for a list of strings and one for a raw ArrayList.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public interface CallbackListener {
    void onStringsReceived(List<String> values);

    void onListReceived(ArrayList values);
}
