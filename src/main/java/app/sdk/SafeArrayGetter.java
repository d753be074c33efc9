/*
 * A one-argument lambda that returns the ArrayItem at the given index, or ArrayItem.EMPTY when the
 * index falls outside the array, instead of throwing.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SafeArrayGetter extends Lambda implements Function1 {
    public final ArrayItem[] items;

    public SafeArrayGetter(ArrayItem[] arrayItemArr) {
        super(1);
        this.items = arrayItemArr;
    }

    @Override
    public final Object invoke(Object o) {
        // intValue truncates non-integer numbers, so 2.9 is used as index 2.
        int i = ((Number) o).intValue();
        if (i >= 0) {
            ArrayItem[] arrayItemArr = this.items;
            Intrinsics.checkNotNullParameter(arrayItemArr, "<this>");
            // With 3 items, indexes 0 to 2 return an item, while -1 or 3 give EMPTY.
            if (i <= arrayItemArr.length - 1) {
                return arrayItemArr[i];
            }
        }
        return ArrayItem.EMPTY;
    }
}
