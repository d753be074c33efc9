/*
 * Filters a list of items in place so that no key computed by the factory appears more than seven
 * times, and compares items by that key. The count map is cleared at the start of each call and
 * reused across calls.
 */
package app.sdk;

import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;

public final class SlotLimiter implements SlotFilter {
    public final ItemKeyFactory factory;
    /**
     * Count per key for the current call, in first-seen order.
     */
    public final LinkedHashMap slotCounts = new LinkedHashMap();

    public SlotLimiter(ItemKeyFactory itemKeyFactory) {
        Intrinsics.checkNotNullParameter(itemKeyFactory, "factory");
        this.factory = itemKeyFactory;
    }

    // Keeps at most seven items per key and removes the rest.
    @Override
    public final void limitSlots(SlotFilter.SlotIds slotIds) {
        Intrinsics.checkNotNullParameter(slotIds, "slotIds");
        this.slotCounts.clear();
        Iterator<Object> it = slotIds.items.iterator();
        while (it.hasNext()) {
            Object object = it.next();
            Object key = this.factory.keyOf(object);
            LinkedHashMap linkedHashMap = this.slotCounts;
            Object keyOf = key;
            Object obj = linkedHashMap.get(keyOf);
            // A key seen for the first time starts at 0.
            if (obj == null) {
                obj = 0;
            }
            int intValue = ((Number) obj).intValue();
            Integer limit = 7;
            // With eight items of key A, the first seven raise its count from 1 to 7, and the
            // eighth finds 7 and is removed through the iterator; removed items do not raise the
            // count.
            if (intValue == limit) {
                it.remove();
            } else {
                linkedHashMap.put(key, intValue + 1);
            }
        }
    }

    @Override
    public final boolean hasSameKey(Object o, Object o1) {
        ItemKeyFactory factory = this.factory;
        // Two items match when their factory keys are equal, and two null keys count as equal.
        return Intrinsics.areEqual(factory.keyOf(o), factory.keyOf(o1));
    }
}
