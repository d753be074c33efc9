/*
 * Int-backed value type compared and hashed by its code; toString prints "Touch" for 1, "Keyboard"
 * for 2 and "Error" for every other value, including 0.
 */
package app.sdk;

public final class InputSource {

    public final int value;

    public InputSource(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof InputSource && value == ((InputSource) o).value;
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final String toString() {
        return value == 1
                ? "Touch"
                : (value == 2
                        ? "Keyboard"
                        : "Error");
    }
}
