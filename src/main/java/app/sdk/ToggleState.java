/*
 * Toggle state with three cases: the On and Off singletons carry true and false, while Unknown
 * takes its value per instance, so tell the cases apart by type rather than by value.
 */
package app.sdk;

public abstract class ToggleState {
    public final boolean value;

    public static final class Off extends ToggleState {
        public static final Off INSTANCE = new Off(false);

        public Off(boolean z) {
            super(z);
        }
    }

    public static final class On extends ToggleState {
        public static final On INSTANCE = new On(true);

        public On(boolean z) {
            super(z);
        }
    }

    public static final class Unknown extends ToggleState {
        public Unknown(boolean z) {
            super(z);
        }
    }

    public ToggleState(boolean value) {
        this.value = value;
    }
}
