/*
 * Iterable over one group of a Table, fixed at creation to a start index and to the table version
 * seen at that time.
 */
package app.sdk;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public final class TableIterable implements Iterable<Object>, Collection2 {
    public final Table table;
    public final int startIndex;
    public final int expectedModCount;

    public TableIterable(int i, int i2, Table table) {
        Intrinsics.checkNotNullParameter(table, "table");
        this.table = table;
        this.startIndex = i;
        this.expectedModCount = i2;
    }

    @Override // java.lang.Iterable
    public final Iterator<Object> iterator() {
        Table table = this.table;
        // Any change to the table version since creation makes iterator() throw
        // ConcurrentModificationException instead of iterating.
        if (table.version == this.expectedModCount) {
            int i = this.startIndex;
            // Passes startIndex + 1 and startIndex + group size; for example, start 4 with a group
            // size of 3 gives 5 and 7.
            return new TableIterator(i + 1, GroupArrays.groupSize(table.groups, i) + i, table);
        }
        throw new ConcurrentModificationException();
    }
}
