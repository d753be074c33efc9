/*
 * Immutable holder pairing a text label with a float width and height; the constructor only stores
 * them.
 */
package app.sdk;

public final class LabeledSize {
    public final String label;
    public final float width;
    public final float height;

    public LabeledSize(String label, float width, float height) {
        this.label = label;
        this.height = height;
        this.width = width;
    }
}
