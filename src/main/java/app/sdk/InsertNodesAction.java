/*
 * Deferred change that, when invoked with an applier, inserts the stored nodes at consecutive
 * positions starting from the insertion point's index. The slot table and the third argument are
 * only null-checked.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class InsertNodesAction extends Lambda implements Function3 {
    public final InsertionPoint composition;

    public final List<Object> nodes;

    public InsertNodesAction(InsertionPoint insertionPoint, ArrayList list) {
        super(3);
        this.composition = insertionPoint;
        this.nodes = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Applier applier = (Applier) obj;
        SlotTable slotTable = (SlotTable) obj2;
        AnonymousParameter anonymousParameter = (AnonymousParameter) obj3;
        Intrinsics.checkNotNullParameter(applier, "applier");
        Intrinsics.checkNotNullParameter(slotTable, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(anonymousParameter, "<anonymous parameter 2>");
        int i = this.composition.index;
        List<Object> list = this.nodes;
        int size = list.size();
        // With index 4 and three nodes, inserts happen at 4, 5 and 6, and each is followed by
        // onInserted at the same position before the next insert.
        for (int i2 = 0; i2 < size; i2++) {
            Object obj4 = list.get(i2);
            int i3 = i + i2;
            applier.insertAt(i3, obj4);
            applier.onInserted(i3, obj4);
        }
        return Unit.INSTANCE;
    }
}
