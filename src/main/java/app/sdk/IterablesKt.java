/*
 * Small collection helpers: a size hint that falls back for non-collections, and flattening of
 * nested iterables into one list.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.jvm.internal.Intrinsics;

public class IterablesKt {
    public static int sizeOrDefault(Iterable iterable, int defaultSize) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        // Example: a List of 3 items gives 3, while a plain Iterable gives defaultSize without
        // being iterated.
        return iterable instanceof Collection ? ((Collection)iterable).size() : defaultSize;
    }

    public static ArrayList flatten(Iterable iterable) {
        Intrinsics.checkNotNullParameter(iterable, "<this>");
        ArrayList list = new ArrayList<>();
        // Each element must itself be an Iterable; outer and inner order are both kept.
        for(Iterable element: (Iterable<Iterable>)iterable) {
            kotlin.collections.CollectionsKt.addAll(list, element);
        }
        return list;
    }
}
