/*
 * Holds one message in the inherited callback field and exposes it through getLazyValue, to which
 * equals, hashCode and toString delegate. The nested entry and iterator wrap a map's entries so
 * that holder values are read as their messages, and writes replace the held message and set the
 * modified flag.
 */
package app.sdk;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public final class LazyFieldHolder extends SharedState {
    /**
     * Double-checked read under the holder's own monitor; the locked branch leaves the field null,
     * so a holder with no message returns null.
     */
    public final ProtoMessage getLazyValue() {
        if (this.callback == null) {
            synchronized (this) {
                if (this.callback == null) {
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        this.callback = null;
                    } catch (IOException e) {
                    }
                }
            }
        }
        return this.callback;
    }

    @Override
    public boolean equals(Object obj) {
        return getLazyValue().equals(obj);
    }

    @Override
    public int hashCode() {
        return getLazyValue().hashCode();
    }

    @Override
    public String toString() {
        return getLazyValue().toString();
    }

    public static final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
        public Map.Entry<K, LazyFieldHolder> entry;

        @Override // java.util.Map.Entry
        public K getKey() {
            return this.entry.getKey();
        }

        @Override // java.util.Map.Entry
        public Object getValue() {
            LazyFieldHolder field = this.entry.getValue();
            // A null holder reads as a null value instead of throwing.
            if (field == null) {
                return null;
            }
            return field.getLazyValue();
        }

        @Override // java.util.Map.Entry
        public Object setValue(Object value) {
            // Only ProtoMessage values are accepted; anything else raises IllegalArgumentException
            // before the holder is touched.
            if (!(value instanceof ProtoMessage)) {
                throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
            }
            SharedState field = (LazyFieldHolder) this.entry.getValue();
            ProtoMessage message = (ProtoMessage) value;
            // Returns the message that was held before, which may be null, and marks the holder
            // modified.
            ProtoMessage previous = field.callback;
            field.callback = message;
            field.modified = true;
            return previous;
        }
    }

    public static final class LazyFieldIterator<K> implements Iterator {
        public Iterator<Map.Entry<K, Object>> entries;

        @Override // java.util.Iterator
        public boolean hasNext() {
            return this.entries.hasNext();
        }

        @Override // java.util.Iterator
        public Object next() {
            Map.Entry entry = this.entries.next();
            // Only entries whose value is a holder are wrapped; others pass through as they are.
            if (entry.getValue() instanceof LazyFieldHolder) {
                LazyFieldEntry lazyEntry = new LazyFieldEntry<>();
                lazyEntry.entry = entry;
                entry = lazyEntry;
            }
            return entry;
        }

        @Override // java.util.Iterator
        public void remove() {
            this.entries.remove();
        }
    }
}
