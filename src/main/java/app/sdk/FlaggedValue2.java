/*
 * A State that pairs a value with a boolean flag; getValue returns the value and isFlagged returns
 * the flag.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public interface FlaggedValue2 extends State<Object> {
    boolean isFlagged();

    final class FlaggedValueImpl implements FlaggedValue2 {
        public final boolean flagged;
        public final Object value;

        /**
         * A null value is rejected here, so getValue never returns null.
         */
        public FlaggedValueImpl(Object value, boolean flagged) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
            this.flagged = flagged;
        }

        @Override
        public final boolean isFlagged() {
            return this.flagged;
        }

        @Override
        public final Object getValue() {
            return this.value;
        }
    }
}
