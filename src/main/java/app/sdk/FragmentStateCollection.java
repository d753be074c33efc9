/*
 * Indexed view over a FragmentHost's entries array.
 */
package app.sdk;

public final class FragmentStateCollection
extends FragmentStateBase {
    public final FragmentHost array;

    public FragmentStateCollection(FragmentHost fragmentHost) {
        super(fragmentHost);
        this.array = fragmentHost;
    }

    @Override
    public final Object get(int index) {
        // Reads the array directly, so an out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return this.array.entries[index];
    }
}
