/*
 * Exposes instrument entries as a full list, a pending list and a set.
 */
package app.sdk;

import java.util.List;
import java.util.Set;

public interface InstrumentProvider {
    List<InstrumentEntry> getItems();

    List<InstrumentEntry> getPendingItems();

    Set<InstrumentEntry> getUniqueItems();
}
