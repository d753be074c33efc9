/*
 * Linear search over the captured list that returns the first index whose element equals the
 * needle by Intrinsics.areEqual, or -1 when none does. A null needle fails the not-null check
 * first.
 */
package app.sdk;

public final class IndexOfLambda extends Lambda implements Function1 {
    public final IndexedList $list;

    public IndexOfLambda(SimpleIndexedList indexedList) {
        super(1);
        this.$list = indexedList;
    }

    @Override
    public final Object invoke(Object needle) {
        Intrinsics.checkNotNullParameter(needle, "needle");
        IndexedList list = this.$list;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            if (Intrinsics.areEqual(list.get(i), needle)) {
                return i;
            }
        }
        return -1;
    }
}
