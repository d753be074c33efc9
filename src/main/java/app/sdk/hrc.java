/*
 * Orders Integers ascending by subtraction, with -1 handled as a special case. The single instance
 * a is shared.
 */
package app.sdk;

import java.util.Comparator;

public final class hrc implements Comparator {
    public static final hrc a = new hrc();

    @Override
    public final int compare(Object first, Object second) {
        Integer left = (Integer) first;
        Integer right = (Integer) second;
        int[] table = esc.e;
        int leftValue = left;
        int result = -1;
        // -1 sorts before every other value
        if (leftValue == -1) {
            if (right.intValue() == -1) {
                return 0;
            }
        } else {
            if (right.intValue() != -1) {
                // Neither value is -1 here, so for example compare(3, 7) gives -4.
                return left.intValue() - right.intValue();
            }
            // Reached when left is not -1 and right is -1, so for example compare(5, -1) gives 1.
            result = 1;
        }
        return result;
    }
}
