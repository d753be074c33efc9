/*
 * Subclass of BasePair that passes its name and two value types on unchanged.
 */
package app.sdk;

public final class TypedPair extends BasePair {
    public TypedPair(String name, ValueType firstType, ValueType secondType) {
        super(name, firstType, secondType);
    }
}
