/*
 * Orders jars so that bills jars come first, then rainy-day jars, then stash jars, then all
 * others. Jars of the same group are ordered by name, ignoring case.
 */
package app.sdk;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class SortItemComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        Jar first = (Jar) o1;
        Jar second = (Jar) o2;
        int compare = -1;
        // For example, a bills jar against a stash jar returns -1, and the reverse pair returns 1
        // on the path below.
        if (!(first instanceof Jar.BillsJar)) {
            if (!(second instanceof Jar.BillsJar)) {
                if (!(first instanceof Jar.RainyDayJar)) {
                    if (second instanceof Jar.RainyDayJar) {
                        return 1;
                    }
                    // A stash jar against a jar outside all three groups returns -1. Two stash
                    // jars, or two jars outside the groups, fall through to the name comparison.
                    if (!(first instanceof Jar.StashJar) || (second instanceof Jar.StashJar)) {
                        if ((second instanceof Jar.StashJar) && !(first instanceof Jar.StashJar)) {
                            return 1;
                        }
                        String lhs = first.getName();
                        String rhs = second.getName();
                        Intrinsics.checkNotNullParameter(lhs, "<this>");
                        Intrinsics.checkNotNullParameter(rhs, "other");
                        // For example, "apple" against "Banana" is negative because case is
                        // ignored.
                        return lhs.compareToIgnoreCase(rhs);
                    }
                    return compare;
                }
                return second instanceof Jar.RainyDayJar ? first.getName().compareToIgnoreCase(second.getName()) : compare;
            }
            return 1;
        }
        return second instanceof Jar.BillsJar ? first.getName().compareToIgnoreCase(second.getName()) : compare;
    }
}
