/*
 * Holds a non-negative index and an offset as two MutableState values created with
 * NeverEqualPolicy.INSTANCE. It reads them back through typed getters. update writes each one only
 * when its new value differs from the current one.
 */
package app.sdk;

public final class IndexOffsetState {
    public boolean hadLayout;
    public Object lastKey;
    public final MutableState indexState;
    public final MutableState offsetState;

    public IndexOffsetState(int index, int offset) {
        IndexValue indexValue = new IndexValue(index);
        NeverEqualPolicy policy = NeverEqualPolicy.INSTANCE;
        this.indexState = PhoneNumberFormatter.mutableStateOf(indexValue, policy);
        this.offsetState = PhoneNumberFormatter.mutableStateOf(Integer.valueOf(offset), policy);
    }

    public final int getIndex() {
        return ((IndexValue) this.indexState.getValue()).value;
    }

    public final int getOffset() {
        return ((Number) this.offsetState.getValue()).intValue();
    }

    public final void update(int index, int offset) {
        // The index is converted to float and rejected if it is not at least 0. For example,
        // update(-1, 0) throws "Index should be non-negative (-1)" before either state changes.
        if (!(((float) index) >= 0.0f)) {
            throw new IllegalArgumentException(("Index should be non-negative (" + index + ')').toString());
        }
        // Each value is compared before it is set, so an update that repeats the current index or
        // offset leaves that state unwritten.
        if (index != getIndex()) {
            this.indexState.setValue(new IndexValue(index));
        }
        if (offset != getOffset()) {
            this.offsetState.setValue(Integer.valueOf(offset));
        }
    }
}
