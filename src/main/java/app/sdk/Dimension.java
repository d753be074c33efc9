/*
 * Models a size along one axis as either a validated positive pixel count or a single shared
 * undefined marker.
 */
package app.sdk;

public abstract class Dimension {

    /**
     * Pixels compare equal by px alone, so hashCode returns px and toString prints only the
     * number, e.g. new Pixels(24) prints 24.
     */
    public static final class Pixels extends Dimension {
        public final int px;

        public Pixels(int px) {
            this.px = px;
            // The field is assigned before the check, but px of zero or less still throws, so no
            // Pixels with px <= 0 leaves the constructor.
            if (px <= 0) {
                String message = "px must be > 0.".toString();
                throw new IllegalArgumentException(message);
            }
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else {
                if (other instanceof Pixels) {
                    int otherPx = ((Pixels) other).px;
                    if (this.px == otherPx) {
                        return true;
                    }
                }

                return false;
            }
        }

        @Override
        public final int hashCode() {
            return this.px;
        }

        @Override
        public final String toString() {
            return String.valueOf(this.px);
        }
    }

    public static final class Undefined extends Dimension {
        /**
         * Undefined is meant to be used through this one instance and keeps Object identity
         * equality.
         */
        public static final Undefined INSTANCE = new Undefined();

        @Override
        public final String toString() {
            return "Dimension.Undefined";
        }
    }
}
