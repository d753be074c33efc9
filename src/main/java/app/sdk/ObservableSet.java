/*
 * A collection interface with a selector-based filter and a removal by value, and both return a
 * MutableResult.
 */
package app.sdk;

import java.util.Collection;

public interface ObservableSet<E> extends EntrySetView2<E>, Collection, Collection2 {
    MutableResult filter(Identifiers.Selector selector);

    MutableResult removeValue(Object obj);
}
