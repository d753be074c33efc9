/*
 * Wraps an int font style whose text is "Normal" for 0, "Italic" for 1 and "Invalid" for any other
 * value; equality and hash use only that int.
 */
package app.sdk;

public final class FontStyle {
    public final int style;

    public FontStyle(int i) {
        this.style = i;
    }

    public static final boolean areEqual(int i, int i2) {
        return i == i2;
    }

    public static String nameOf(int i) {
        return areEqual(i, 0) ? "Normal" : areEqual(i, 1) ? "Italic" : "Invalid";
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FontStyle) && this.style == ((FontStyle) obj).style;
    }

    @Override
    public final int hashCode() {
        return this.style;
    }

    @Override
    public final String toString() {
        return nameOf(this.style);
    }
}
