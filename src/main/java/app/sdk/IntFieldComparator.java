/*
 * Orders IntField objects by ascending value, computed as the difference of their values. The
 * shared INSTANCE holds no state.
 */
package app.sdk;

import java.util.Comparator;

public final class IntFieldComparator implements Comparator {
    public static final IntFieldComparator INSTANCE = new IntFieldComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        IntField intField = (IntField) obj;
        IntField intField2 = (IntField) obj2;
        return intField.value - intField2.value;
    }
}
