/*
 * Represents a property reference by name and signature whose get reads the value by calling its
 * getter on the given receiver.
 */
package app.sdk;

public final class PropertyGetterReference extends PropertyReference {
    public PropertyGetterReference(String name, String signature) {
        super(CallableReference.NO_RECEIVER, PropertyOwner.class, name, signature, 1);
    }

    @Override
    public final Object get(Object receiver) {
        // Reads through the getter's call with the receiver as its argument.
        return getGetter().call(receiver);
    }

    public PropertyGetterReference(KClass kClass, String name, String signature) {
        super(CallableReference.NO_RECEIVER, ((ClassBasedContainer) kClass).getJavaClass(), name, signature, !(kClass instanceof KClass) ? 1 : 0);
    }
}
