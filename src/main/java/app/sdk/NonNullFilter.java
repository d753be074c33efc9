/*
 * Stateless transformer, shared through INSTANCE, that returns a new list holding the input's
 * non-null items in their original order.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

public final class NonNullFilter implements Transformer {
    public static final NonNullFilter INSTANCE = new NonNullFilter();

    @Override
    public final Object apply(Object obj) {
        // The input must be a List; it is read but not changed.
        List<Item> list = (List) obj;
        ArrayList arrayList = new ArrayList();
        for (Item item : list) {
            if (item != null) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }
}
