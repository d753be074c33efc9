/*
 * Pairs a key manager with one primitive class and turns serialized key parameters into KeyData
 * records. The constructor rejects any class the manager does not list among its primitives,
 * except Void, so no factory exists for an unsupported class. createPrimitive parses, validates
 * and normalizes the key through the manager's key factory, then fills a KeyData builder with the
 * manager's key type, the normalized key bytes and its key material type.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class PrimitiveFactory<PrimitiveT, KeyProtoT extends KeyProto> {
    public final KeyManager<KeyProtoT> keyManager;
    public final Class<PrimitiveT> primitiveClass;

    public PrimitiveFactory(KeyManager<KeyProtoT> keyManager, Class<PrimitiveT> cls) {
        if (keyManager.primitives.keySet().contains(cls) || Void.class.equals(cls)) {
            this.keyManager = keyManager;
            this.primitiveClass = cls;
            return;
        }
        throw new IllegalArgumentException(String.format("Given internalKeyMananger %s does not support primitive class %s", new Object[]{keyManager.toString(), cls.getName()}));
    }

    public final KeyData createPrimitive(ByteString byteString) throws GeneralSecurityException {
        KeyManager<KeyProtoT> keyManager = this.keyManager;
        try {
            KeyManager.KeyFactory<?, KeyProtoT> keyFactory = keyManager.getKeyFactory();
            KeyProto createKey = keyFactory.createKey(byteString);
            ((KeyManager.KeyFactory) keyFactory).validateKey(createKey);
            KeyProto normalize = (KeyProto) ((KeyManager.KeyFactory) keyFactory).normalize(createKey);
            GeneratedMessageLite.Builder newBuilder = KeyData.newBuilder();
            String keyType = keyManager.getKeyType();
            // Each setter is preceded by copyOnWriteIfNeeded, so the builder writes into its own
            // copy of the message rather than into one already built.
            newBuilder.copyOnWriteIfNeeded();
            KeyData.setTypeUrl((KeyData) newBuilder.instance, keyType);
            ByteString byteString2 = normalize.toByteString();
            newBuilder.copyOnWriteIfNeeded();
            KeyData.setValue((KeyData) newBuilder.instance, byteString2);
            KeyData.KeyMaterialType keyMaterialType = keyManager.getKeyMaterialType();
            newBuilder.copyOnWriteIfNeeded();
            KeyData.setKeyMaterialType((KeyData) newBuilder.instance, keyMaterialType);
            return (KeyData) newBuilder.build();
        } catch (InvalidProtocolBufferException e) {
            throw new GeneralSecurityException("Unexpected proto", e);
        }
    }
}
