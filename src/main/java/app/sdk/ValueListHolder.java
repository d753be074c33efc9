/*
 * Abstract keyframe source that keeps its keyframe list in an Object field, which every accessor
 * casts back to List. An int kind selects the toString format.
 */
package app.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ValueListHolder implements KeyframeSource {
    public final Object values;
    public int kind;

    public ValueListHolder(Object values, int kind) {
        this.kind = kind;
        this.values = values;
    }

    public ValueListHolder(Float valueOf) {
        // Wraps one Float as a single-keyframe list with kind 0.
        this(Collections.singletonList(new KeyframeEntry<>(valueOf)), 0);
    }

    @Override
    public final List getValues() {
        return (List) values;
    }

    // True when there are no keyframes or only a single constant one.
    @Override
    public final boolean isEmpty() {
        List list = (List) values;
        return list.isEmpty() || (list.size() == 1 && ((KeyframeEntry) list.get(0)).isConstant());
    }

    @Override
    public final String toString() {
        // Kind 0 prints "values=" followed by the keyframe array, or an empty string when the list
        // is empty; other kinds fall back to the inherited toString.
        switch (kind) {
            case 0:
                StringBuilder sb = new StringBuilder();
                List list = (List) values;
                if (!list.isEmpty()) {
                    sb.append("values=");
                    sb.append(Arrays.toString(list.toArray()));
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

}
