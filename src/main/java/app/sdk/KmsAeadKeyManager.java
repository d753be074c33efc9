/*
 * Tink key manager for KmsAeadKey, whose key material lives remotely and is referenced only by a
 * key URI. The Aead primitive is obtained from the KmsClient found for that URI. keyFactory builds
 * a new key by copying a parsed KmsAeadKeyFormat in as its params and clearing the version.
 * Parsing of both keys and formats uses the empty extension registry, and validateKey checks only
 * the version.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class KmsAeadKeyManager extends KeyTypeManager {
    public KmsAeadKeyManager() {
        super(KmsAeadKey.class, new KeyTypeManager.PrimitiveFactory(Aead.class) {
            @Override
            public final Object getPrimitive(Object key) throws GeneralSecurityException {
                // The client is looked up through KmsClients on every call, and the same key URI
                // is used both to pick the client and to name the remote key.
                String keyUri = ((KmsAeadKey) key).getParams().getKeyUri();
                return KmsClients.get(keyUri).getAead(keyUri);
            }
        });
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsAeadKey";
    }

    @Override
    public final KeyTypeManager.KeyFactory<KmsAeadKeyFormat, KmsAeadKey> keyFactory() {
        return new KeyTypeManager.KeyFactory(KmsAeadKeyFormat.class) {
            @Override
            public final Object createKey(MessageLite message) throws GeneralSecurityException {
                KmsAeadKeyFormat format = (KmsAeadKeyFormat) message;
                GeneratedMessageLite.Builder builder = KmsAeadKey.newBuilder();
                // copyOnWrite must come before each direct write to builder.instance, so that the
                // write does not alter a message that is already shared.
                builder.copyOnWrite();
                // The whole format message becomes the key's params, so the new key carries
                // exactly what the format held.
                KmsAeadKey.setParams((KmsAeadKey) builder.instance, format);
                KmsAeadKeyManager.this.getClass();
                builder.copyOnWrite();
                // The version is reset to its default before the key is built.
                KmsAeadKey.clearVersion((KmsAeadKey) builder.instance);
                return (KmsAeadKey) builder.build();
            }

            @Override
            public final MessageLite parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
                return KmsAeadKeyFormat.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public final void validateKeyFormat(MessageLite message) throws GeneralSecurityException {
                KmsAeadKeyFormat format = (KmsAeadKeyFormat) message;
            }
        };
    }

    @Override
    public final KeyData.KeyMaterialType keyMaterialType() {
        // REMOTE marks the secret as kept outside the keyset, with only the URI stored locally.
        return KeyData.KeyMaterialType.REMOTE;
    }

    @Override
    public final MessageLite parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        return KmsAeadKey.parseFrom(byteString, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final void validateKey(MessageLite message) throws GeneralSecurityException {
        // Only the version is checked here; the key URI is not inspected.
        Validators.validateVersion(((KmsAeadKey) message).getVersion());
    }
}
