/*
 * Orders solver symbols by ascending id, comparing by subtracting the second id from the first.
 */
package app.sdk;

import java.util.Comparator;

public final class VariableComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ((SolverSymbol) first).id - ((SolverSymbol) second).id;
    }
}
