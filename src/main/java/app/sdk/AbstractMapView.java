/*
 * Presents a StateMap as a Set whose clear, emptiness and size come straight from the backing map.
 * Subclasses choose the element type E and supply iteration and membership.
 */
package app.sdk;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractMapView<K, V, E> implements Set<E>, yx5 {
    /**
     * Shared backing map; every change made through this view lands here.
     */
    public final StateMap<K, V> map;

    public AbstractMapView(StateMap<K, V> stateMap) {
        Intrinsics.checkNotNullParameter(stateMap, "map");
        this.map = stateMap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        // Builds the array from this view's own elements, passing the view itself to ApiHelpers.
        return ApiHelpers.toObjectArray(this);
    }

    @Override
    public final <T> T[] toArray(T[] tArr) {
        Intrinsics.checkNotNullParameter(tArr, "array");
        return (T[]) ApiHelpers.toTypedArray(this, tArr);
    }
}
