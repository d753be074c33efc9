/*
 * Manages AES-SIV keys: it creates, parses and validates 64-byte symmetric keys and turns a key
 * into a deterministic cipher. The key factory checks a key format. It then fills a fresh key with
 * random bytes of the format's size and resets its version. Stored keys are parsed from bytes and
 * validated against the version check and the same 64-byte size. The primitive factory given to
 * the superclass passes the raw key bytes to the cipher.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

public final class AesSivKeyManager extends TypedKeyManager {
    public AesSivKeyManager() {
        // The anonymous factory registers DeterministicCipher as the primitive interface.
        // getPrimitive copies the key value out as a byte array and builds a SivCipher from it,
        // with no size check of its own.
        super(SivKey.class, new TypedKeyManager.PrimitiveFactory(DeterministicCipher.class) {
            @Override // app.sdk.TypedKeyManager.PrimitiveFactory
            public final Object getPrimitive(Object o) throws GeneralSecurityException {
                SivKey sivKey = (SivKey) o;
                return new SivCipher(sivKey.getKeyValue().toByteArray());
            }
        });
    }

    @Override // app.sdk.TypedKeyManager
    public final KeyInfo.MaterialType getKeyMaterialType() {
        return KeyInfo.MaterialType.SYMMETRIC;
    }

    @Override // app.sdk.TypedKeyManager
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesSivKey";
    }

    @Override // app.sdk.TypedKeyManager
    public final TypedKeyManager.KeyFactory<SivKeyFormat, SivKey> newKeyFactory() {
        return new TypedKeyManager.KeyFactory(SivKeyFormat.class) {
            @Override // app.sdk.TypedKeyManager.KeyFactory
            public final Object createKey(ProtoMessage message) throws GeneralSecurityException {
                SivKeyFormat keyFormat = (SivKeyFormat) message;
                LiteMessage.Builder builder = SivKey.newBuilder();
                // Uses the format's size as given, because createKey does not call
                // validateKeyFormat itself.
                byte[] keyBytes = RandomBytes.generate(keyFormat.getKeySize());
                ByteBlob.Literal keyValue = ByteBlob.copyFrom(keyBytes, 0, keyBytes.length);
                // Each direct write to builder.instance is preceded by copyOnWrite, following the
                // builder's copy-then-mutate pattern.
                builder.copyOnWrite();
                SivKey.setKeyValue((SivKey) builder.instance, keyValue);
                builder.copyOnWrite();
                SivKey.resetVersion((SivKey) builder.instance);
                return (SivKey) builder.build();
            }

            @Override // app.sdk.TypedKeyManager.KeyFactory
            public final ProtoMessage parseKeyFormat(ByteBlob byteBlob) throws ProtoParseException {
                return SivKeyFormat.parseFrom(byteBlob, ExtensionRegistry.empty());
            }

            @Override // app.sdk.TypedKeyManager.KeyFactory
            public final void validateKeyFormat(ProtoMessage message) throws GeneralSecurityException {
                SivKeyFormat keyFormat = (SivKeyFormat) message;
                // Only exactly 64 passes. A format asking for 32 or 0 bytes is rejected, and the
                // message names the size.
                if (keyFormat.getKeySize() != 64) {
                    throw new InvalidAlgorithmParameterException("invalid key size: " + keyFormat.getKeySize()
                            + ". Valid keys must have 64 bytes.");
                }
            }
        };
    }

    @Override // app.sdk.TypedKeyManager
    public final ProtoMessage parseKey(ByteBlob byteBlob) throws ProtoParseException {
        return SivKey.parseFrom(byteBlob, ExtensionRegistry.empty());
    }

    @Override // app.sdk.TypedKeyManager
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        SivKey sivKey = (SivKey) message;
        // The version is checked before the size, so a key with a bad version fails even if its
        // length is right.
        VersionValidator.validate(sivKey.getVersion());
        if (sivKey.getKeyValue().size() != 64) {
            throw new InvalidKeyException("invalid key size: " + sivKey.getKeyValue().size() + ". Valid keys must have 64 bytes.");
        }
    }
}
