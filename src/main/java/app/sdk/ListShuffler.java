/*
 * Returns a shuffled copy of a list and leaves the input list in its original order.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.util.Collections;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ListShuffler extends Lambda implements Function1 {
    public static final ListShuffler INSTANCE = new ListShuffler(1);

    public ListShuffler(int n) {
        super(n);
    }

    @Override
    public final Object invoke(Object obj) {
        List keysList = (List) obj;
        Intrinsics.checkNotNullParameter(keysList, "it");
        // Shuffling works in place, so it runs on this mutable copy; that keeps the caller's list
        // unchanged and allows read-only input.
        List shuffledKeys = CollectionsKt.toMutableList((Iterable) keysList);
        Collections.shuffle(shuffledKeys);
        return shuffledKeys;
    }
}
