package app.sdk;

import java.util.Map;

public final class RepeatedFieldMap extends SortedEntryMap<Object, Object> {

    public RepeatedFieldMap(int size) {
        super(size);
    }

    @Override
    public final void makeImmutable() {
        // Skipped once immutable. Every key, including overflow entries, must be an
        // ExtensionFieldSet.FieldDescriptor or the cast throws.
        if (!immutable) {
            for (int i = 0; i < entries.size(); i++) {
                ((ExtensionFieldSet.FieldDescriptor) entryAt(i).getKey()).isRepeated();
            }
            for (Map.Entry<Object, Object> entry : overflowEntries()) {
                ((ExtensionFieldSet.FieldDescriptor) entry.getKey()).isRepeated();
            }
        }
        super.makeImmutable();
    }
}
