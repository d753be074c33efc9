/*
 * Iterable wrapper around a mutable ArrayList whose equality, hash code and iteration all delegate
 * to it, so two StoryLists are equal exactly when their items match in order.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Iterator;

public final class StoryList extends BaseList implements Iterable {
    public final ArrayList items = new ArrayList();

    @Override
    public final boolean equals(Object obj) {
        return obj == this || ((obj instanceof StoryList) && ((StoryList) obj).items.equals(this.items));
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final Iterator iterator() {
        return this.items.iterator();
    }
}
