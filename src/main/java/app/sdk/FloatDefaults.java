/*
 * Holds one shared LocalValue built from the 1.0f supplier.
 */
package app.sdk;

public final class FloatDefaults {
    public static final LocalValue defaultScale = LocalValues.create(OneFloatSupplier.INSTANCE);
}
