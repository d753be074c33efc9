/*
 * Sorted map from extension field descriptors to values that, when it becomes immutable, also
 * freezes the list values of repeated fields.
 */
package app.sdk;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RepeatedFieldMap extends SortedEntryMap<Object, Object> {

    public RepeatedFieldMap(int size) {
        super(size);
    }

    @Override
    public final void makeImmutable() {
        // Runs only while the map is still mutable. Repeated-field values in both the array
        // entries and the overflow entries are wrapped as unmodifiable lists before the superclass
        // call, and those values must be Lists or the cast fails.
        if (!immutable) {
            for (int i = 0; i < entries.size(); i++) {
                Map.Entry<Object, Object> entry = entryAt(i);
                if (((ExtensionFieldSet.FieldDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List<?>) entry.getValue()));
                }
            }
            for (Map.Entry<Object, Object> entry : overflowEntries()) {
                if (((ExtensionFieldSet.FieldDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List<?>) entry.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
