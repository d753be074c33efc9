/*
 * Defines singleton type tokens, one nested final subclass per value kind, whose generic parameter
 * fixes the Java type of that kind's value. None adds fields or methods, so each INSTANCE carries
 * meaning only through its class and type argument.
 */
package app.sdk;

import java.util.List;

/**
 * The base declares no members; every kind here is a final nested class with one INSTANCE.
 */
public abstract class ValueType<T> {

    public static final class Blur extends ValueType<Float> {
        public static final Blur INSTANCE = new Blur();
    }

    /**
     * Brush and Shape are the two kinds whose values are SpecValue rather than Float.
     */
    public static final class Brush extends ValueType<SpecValue> {
        public static final Brush INSTANCE = new Brush();
    }

    public static final class Height extends ValueType<Float> {
        public static final Height INSTANCE = new Height();
    }

    public static final class Margin extends ValueType<Float> {
        public static final Margin INSTANCE = new Margin();
    }

    public static final class Padding extends ValueType<Float> {
        public static final Padding INSTANCE = new Padding();
    }

    public static final class Scale extends ValueType<Float> {
        public static final Scale INSTANCE = new Scale();
    }

    public static final class Shape extends ValueType<SpecValue> {
        public static final Shape INSTANCE = new Shape();
    }

    public static final class Stroke extends ValueType<Float> {
        public static final Stroke INSTANCE = new Stroke();
    }

    public static final class Tint extends ValueType<Float> {
        public static final Tint INSTANCE = new Tint();
    }

    /**
     * The only list-valued kind: its value is a list of TransformOperation.
     */
    public static final class Translation extends ValueType<List<? extends TransformOperation>> {
        public static final Translation INSTANCE = new Translation();
    }

    public static final class Weight extends ValueType<Float> {
        public static final Weight INSTANCE = new Weight();
    }

    public static final class Width extends ValueType<Float> {
        public static final Width INSTANCE = new Width();
    }

    /**
     * The kinds from here on follow the same Float-valued pattern as the earlier ones.
     */
    public static final class Alpha extends ValueType<Float> {
        public static final Alpha INSTANCE = new Alpha();
    }

    public static final class Rotation extends ValueType<Float> {
        public static final Rotation INSTANCE = new Rotation();
    }

    public static final class Elevation extends ValueType<Float> {
        public static final Elevation INSTANCE = new Elevation();
    }

    public static final class Spacing extends ValueType<Float> {
        public static final Spacing INSTANCE = new Spacing();
    }
}
