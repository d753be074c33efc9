/*
 * Iterates a SortedEntryMap's entries in two phases: first entryList by position, then the
 * overflowEntries entry-set iterator, which is created on first need and reused afterwards.
 * remove() deletes the last returned entry from whichever phase produced it and needs a preceding
 * next().
 */
package app.sdk;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator2 implements Iterator {
    /**
     * Set by next() and cleared by remove(), so each returned entry can be removed at most once.
     */
    public boolean nextCalled;
    public final SortedEntryMap owner;
    /**
     * Position of the last entry returned from entryList, and -1 before the first call to next().
     */
    public int index = -1;
    public Iterator<Map.Entry> entryIterator;

    public EntryIterator2(SortedEntryMap sortedEntryMap) {
        this.owner = sortedEntryMap;
    }

    public final Iterator<Map.Entry> getEntryIterator() {
        // Once made, the iterator is kept, so later calls continue from the same overflow position
        // instead of restarting.
        if (this.entryIterator == null) {
            this.entryIterator = this.owner.overflowEntries.entrySet().iterator();
        }
        return this.entryIterator;
    }

    @Override
    public final boolean hasNext() {
        SortedEntryMap map = this.owner;
        if (this.index + 1 >= map.entryList.size()) {
            // Checking isEmpty first avoids creating the overflow iterator when there is nothing
            // in it.
            return !map.overflowEntries.isEmpty() && getEntryIterator().hasNext();
        }
        return true;
    }

    @Override
    public final Object next() {
        this.nextCalled = true;
        int i = this.index + 1;
        this.index = i;
        SortedEntryMap map = this.owner;
        // With two list entries, the first two calls return entryList[0] and [1]. The third call
        // leaves index at 2 and reads from the overflow iterator, and index keeps growing past the
        // list size.
        if (i < map.entryList.size()) {
            return map.entryList.get(this.index);
        }
        return getEntryIterator().next();
    }

    @Override
    public final void remove() {
        if (this.nextCalled) {
            this.nextCalled = false;
            int i = SortedEntryMap.ARRAY_CAPACITY;
            SortedEntryMap map = this.owner;
            // Runs before any change, so a rejected mutation leaves index and both collections as
            // they were.
            map.checkMutable();
            if (this.index < this.owner.entryList.size()) {
                SortedEntryMap map2 = this.owner;
                int i2 = this.index;
                // index steps back one before removeArrayEntryAt, so the following next() reads
                // the same list position again.
                this.index = i2 - 1;
                map2.removeArrayEntryAt(i2);
                return;
            }
            // Entries past the list came from the overflow iterator, so that iterator removes
            // them.
            getEntryIterator().remove();
            return;
        }
        throw new IllegalStateException("remove() was called before next()");
    }
}
