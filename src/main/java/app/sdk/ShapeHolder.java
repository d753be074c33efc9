/*
 * Holds one shared RectangleShapeImpl so callers can reuse it instead of creating their own.
 */
package app.sdk;

public final class ShapeHolder {

    public static final RectangleShapeImpl INSTANCE = new RectangleShapeImpl();

}
