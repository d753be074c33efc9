/*
 * A read-only window of size elements starting offset places into a parent ImmutableList,
 * translating each index into the parent's and sharing its backing array. Sublists of a window are
 * taken from the parent directly, so windows never chain.
 */
package app.sdk;

import javax.annotation.CheckForNull;

public final class ImmutableSubList extends ImmutableList {
    public final transient int offset;
    public final transient int size;
    public final ImmutableList parentList;

    public ImmutableSubList(ImmutableList parentList, int offset, int length) {
        this.parentList = parentList;
        this.offset = offset;
        this.size = length;
    }

    @Override
    public final int getEnd() {
        // Bounds in backing-array terms: parent start 0, offset 3 and size 4 give start 3 and end
        // 7.
        return this.parentList.getStart() + this.offset + this.size;
    }

    @Override
    public final int getStart() {
        return this.parentList.getStart() + this.offset;
    }

    @Override
    public final Object get(int index) {
        PreConditions.checkElementIndex(index, this.size);
        // With offset 3, get(1) returns the parent's element 4; indexes outside 0..size-1 are
        // refused first.
        return this.parentList.get(index + this.offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        PreConditions.checkPositionIndexes(fromIndex, toIndex, this.size);
        // Shifting both bounds by offset makes the new window a direct child of the parent.
        return this.parentList.subList(fromIndex + this.offset, toIndex + this.offset);
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    @CheckForNull
    public final Object[] internalArray() {
        return this.parentList.internalArray();
    }
}
