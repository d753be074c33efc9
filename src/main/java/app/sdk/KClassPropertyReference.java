/*
 * Property reference whose get reads the value by calling the getter on the given object; the
 * KClass constructor binds no receiver.
 */
package app.sdk;

public class KClassPropertyReference extends PropertyReference {
    public KClassPropertyReference(KClass kClass, String name, String signature) {
        // The Java class is taken from the KClass through its ClassContainer view.
        super(CallableReference.NO_RECEIVER, ((ClassContainer) kClass).getJClass(), name, signature, !(kClass instanceof KClass) ? 1 : 0);
    }

    @Override
    public Object get(Object obj) {
        return getGetter().call(obj);
    }

    public KClassPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }
}
