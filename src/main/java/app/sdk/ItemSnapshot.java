/*
 * Holds a list of items with its shuffle order, an index and a position; the values are read
 * through static accessors.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class ItemSnapshot {
    public final List<SnapshotItem> items;
    public final ShuffleOrderDefault shuffleOrder;
    public final int index;
    public final long position;

    public ItemSnapshot(ArrayList arrayList, ShuffleOrderDefault shuffleOrder, int index, long position) {
        // The list is stored as given, so later changes made by the caller show through items.
        this.items = arrayList;
        this.shuffleOrder = shuffleOrder;
        this.index = index;
        this.position = position;
    }

    /**
     * Each static accessor takes the snapshot as its argument and returns the matching field.
     */
    public static int getIndex(ItemSnapshot snapshot) {
        return snapshot.index;
    }

    public static List getItems(ItemSnapshot snapshot) {
        return snapshot.items;
    }

    public static long getPosition(ItemSnapshot snapshot) {
        return snapshot.position;
    }

    public static ShuffleOrderDefault getShuffleOrder(ItemSnapshot snapshot) {
        return snapshot.shuffleOrder;
    }
}
