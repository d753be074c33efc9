/*
 * Read-only access to a state value, a loading flag and a list of entries.
 */
package app.sdk;

import java.util.List;

public interface StateHolder3 extends StateHolder, ValueHolder {
    StateValue getState();

    boolean isLoading();

    List<StateEntry> getEntries();
}
