/*
 * Orders layout entries by ascending zIndex, breaking ties with placeOrder.
 */
package app.sdk;

import java.util.Comparator;
import kotlin.jvm.internal.Intrinsics;

public final class ZOrderComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        LayoutConstraints layoutConstraints = (LayoutConstraints) obj;
        LayoutConstraints layoutConstraints2 = (LayoutConstraints) obj2;
        float f = layoutConstraints.zIndex;
        float f2 = layoutConstraints2.zIndex;
        // == treats 0.0 and -0.0 as equal and sends them to placeOrder, while NaN never matches
        // and goes to Float.compare.
        if (f == f2) {
            return Intrinsics.compare(layoutConstraints.placeOrder, layoutConstraints2.placeOrder);
        }
        return Float.compare(f, f2);
    }
}
