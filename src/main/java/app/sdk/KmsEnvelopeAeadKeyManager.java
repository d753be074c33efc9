/*
 * Manages envelope AEAD keys under a fixed key type string and type code, and produces AEAD
 * primitives from them. Keys are parsed from bytes with an empty extension registry, and
 * validation checks only the version.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class KmsEnvelopeAeadKeyManager extends KeyManagerBase {
    public KmsEnvelopeAeadKeyManager() {
        super(EnvelopeAeadKey.class, new PrimitiveFactory(AeadPrimitive.class));
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey";
    }

    @Override
    public final int getTypeCode() {
        return 5;
    }

    @Override
    public final MessageLite parseKey(ByteString byteString) throws SerializationException {
        return EnvelopeAeadKey.parseFrom(byteString, ExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public final void validateKey(MessageLite key) throws GeneralSecurityException {
        KeyValidators.validateVersion(((EnvelopeAeadKey) key).getVersion());
    }

    @Override
    public final KeyFormatFactory<EnvelopeAeadKeyFormat, EnvelopeAeadKey> keyFactory() {
        // Returns a new factory on each call, which handles the key formats for this key type.
        return new EnvelopeAeadKeyFactory(EnvelopeAeadKeyFormat.class);
    }
}
