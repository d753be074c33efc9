/*
 * Null-tolerant equality, plus a builder for toString text of the form SimpleName{name=value,
 * ...}. ToStringHelper collects name=value strings in the order they are added and joins them when
 * toString is called.
 */
package app.sdk;

import java.util.ArrayList;

public final class ObjectsCompat {
    public static boolean equal(Object first, Object second) {
        boolean result;
        if (first == second) {
            return true;
        }
        // Two nulls were already matched by the identity check, so a null first with a non-null
        // second is false. A null second is passed to first.equals.
        if (first == null) {
            result = false;
        } else {
            result = first.equals(second);
        }
        return result;
    }

    public static final class ToStringHelper {
        public final ArrayList valueList;
        public final Object instance;

        public ToStringHelper(Object obj) {
            // uh8.h is given the instance before it is stored; toString later dereferences the
            // instance to get its class name.
            uh8.h(obj);
            this.instance = obj;
            this.valueList = new ArrayList();
        }

        public final void addField(Object value, String name) {
            // The value is formatted at add time, so a null shows as name=null and later changes
            // to the object are not reflected.
            this.valueList.add(name + "=" + value);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder(100);
            builder.append(this.instance.getClass().getSimpleName());
            builder.append('{');
            ArrayList values = this.valueList;
            int size = values.size();
            for (int i = 0; i < size; i++) {
                builder.append((String) values.get(i));
                // The separator goes only between entries. For example, a=1 then b=2 on a Foo
                // gives Foo{a=1, b=2}, and no entries give Foo{}.
                if (i < size - 1) {
                    builder.append(", ");
                }
            }
            builder.append('}');
            return builder.toString();
        }

    }
}
