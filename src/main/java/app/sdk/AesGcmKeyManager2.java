/*
 * Manages AES-GCM keys. It parses and validates serialized keys and key formats, generates random
 * keys of a format's size, and turns a key into an Aead primitive built from its raw bytes. The
 * base class receives the key class and the primitive factory through the constructor, and the
 * overrides supply the key type, material kind, parsing and validation.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class AesGcmKeyManager2 extends KeyManagerBase {
    public AesGcmKeyManager2() {
        super(AesGcmKey.class, new KeyManagerBase.PrimitiveFactory(Aead.class) {
            @Override
            public final Object getPrimitive(Object obj) throws GeneralSecurityException {
                AesGcmKey key = (AesGcmKey) obj;
                // Builds the Aead straight from the key value's raw bytes; no version or size
                // check happens at this step.
                return new AesGcmPrimitive(key.getKeyValue().toByteArray());
            }
        });
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesGcmKey";
    }

    @Override
    public final KeyManagerBase.KeyFormatFactory<AesGcmKeyFormat, AesGcmKey> keyFormatFactory() {
        return new KeyManagerBase.KeyFormatFactory(AesGcmKeyFormat.class) {
            @Override
            public final Object createKey(ProtoMessage message) throws GeneralSecurityException {
                AesGcmKeyFormat format = (AesGcmKeyFormat) message;
                LiteMessage.Builder builder = AesGcmKey.newBuilder();
                // The key bytes come from RandomBytes and are sized by the format, so a format
                // size of 16 yields a 16-byte key.
                byte[] keyBytes = RandomBytes.randBytes(format.getKeySize());
                ProtoInput.LiteralInput keyValue = ProtoInput.copyFrom(keyBytes, 0, keyBytes.length);
                // copyOnWrite precedes each setter so that the builder mutates its own instance
                // rather than a shared one.
                builder.copyOnWrite();
                AesGcmKey.setKeyValue((AesGcmKey) builder.instance, keyValue);
                builder.copyOnWrite();
                AesGcmKey.setDefaultVersion((AesGcmKey) builder.instance);
                return (AesGcmKey) builder.build();
            }

            @Override
            public final ProtoMessage parseKeyFormat(ProtoInput input) throws InvalidProtocolBufferException {
                // Parsing uses the empty extension registry, so no extensions are recognised.
                return AesGcmKeyFormat.parseFrom(input, ExtensionRegistryLite.getEmptyRegistry());
            }

            @Override
            public final void validateKeyFormat(ProtoMessage message) throws GeneralSecurityException {
                // Only the requested key size is checked for a format.
                KeyValidator.validateKeySize(((AesGcmKeyFormat) message).getKeySize());
            }
        };
    }

    @Override
    public final KeyData.KeyMaterialType keyMaterialType() {
        return KeyData.KeyMaterialType.SYMMETRIC;
    }

    @Override
    public final ProtoMessage parseKey(ProtoInput input) throws InvalidProtocolBufferException {
        return AesGcmKey.parseFrom(input, ExtensionRegistryLite.getEmptyRegistry());
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        AesGcmKey key = (AesGcmKey) message;
        KeyValidator.validateVersion(key.getVersion());
        // Checks the version and the actual length of the stored key bytes, not a declared size.
        KeyValidator.validateKeySize(key.getKeyValue().size());
    }
}
