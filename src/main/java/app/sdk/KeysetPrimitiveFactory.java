/*
 * Provides primitive wrappers and class information backed by a private primitive manager, with a
 * public key manager held alongside for getKeyClass. Wrappers are built from the primitive manager
 * and either a class given by the caller or the manager's own keyClass.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.util.Set;

public final class KeysetPrimitiveFactory implements KeyTypeRegistry {

    public final PrimitiveManager primitiveManager;
    public final KeyManager keyManager;

    public KeysetPrimitiveFactory(PrivatePrimitiveManager privateKeyManager, PublicKeyManager publicKeyManager) {
        this.primitiveManager = privateKeyManager;
        this.keyManager = publicKeyManager;
    }

    @Override
    public <Q> Primitive getPrimitive(Class<Q> primitiveClass) throws GeneralSecurityException {
        try {
            return new PrimitiveWrapper<>(this.primitiveManager, primitiveClass);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Primitive type not supported", e);
        }
    }

    @Override
    public Primitive getPrimitiveWrapper() {
        return new PrimitiveWrapper<>(this.primitiveManager, this.primitiveManager.keyClass);
    }

    @Override
    public Class<?> getPrimitiveClass() {
        // Both class getters report the runtime class of the manager objects themselves.
        return this.primitiveManager.getClass();
    }

    @Override
    public Set<Class<?>> getSupportedKeyClasses() {
        return this.primitiveManager.keyTypes.keySet();
    }

    @Override
    public Class<?> getKeyClass() {
        return this.keyManager.getClass();
    }
}
