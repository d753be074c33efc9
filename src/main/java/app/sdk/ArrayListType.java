/*
 * Supplies a BaseType whose reported type name is the Kotlin ArrayList collection type.
 */
package app.sdk;

public final class ArrayListType extends BaseType {
    @Override
    public final String getTypeName() {
        return "kotlin.collections.ArrayList";
    }

    public ArrayListType(TypeContext typeContext) {
        super(typeContext);
    }
}
