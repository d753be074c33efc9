/*
 * Wraps a list of requirement entries and shares a single EMPTY instance for empty tables.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Requirements {
    public static final Requirements EMPTY = new Requirements(EmptyDocuments.INSTANCE);
    public final List<RequirementEntry> requirementList;

    public Requirements(List<RequirementEntry> requirementList) {
        this.requirementList = requirementList;
    }

    public static final class Factory {
        public static Requirements create(RequirementTable table) {
            // Every empty table maps to the same EMPTY object; otherwise the table's own list is
            // wrapped as is, not copied.
            if (table.requirementList.size() == 0) {
                return Requirements.EMPTY;
            }
            List<RequirementEntry> list = table.requirementList;
            Intrinsics.checkNotNullExpressionValue(list, "table.requirementList");
            return new Requirements(list);
        }
    }
}
