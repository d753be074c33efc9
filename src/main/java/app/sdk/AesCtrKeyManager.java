/*
 * Key manager for AES-CTR keys held as TelemetryBatch messages: it names the key type URL and
 * version, parses serialized keys, checks them before use, and hands key creation to a separate
 * factory.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class AesCtrKeyManager extends KeyManagerBase {
    public AesCtrKeyManager() {
        super(TelemetryBatch.class, new KeyFormatFactory(AesCtrKeyFormatMessage.class));
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesCtrKey";
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final ProtoMessage parseKey(Bytes bytes) throws SerializationException {
        // Parses with an empty extension registry, so no proto extensions are recognised.
        return TelemetryBatch.parseFrom(bytes, ExtensionRegistryProvider.getEmptyRegistry());
    }

    @Override
    public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
        TelemetryBatch key = (TelemetryBatch)message;
        // Version and payload-size checks run first and throw their own errors.
        KeyValidator.validateVersion(key.getVersion());
        KeyValidator.validateKeySize(key.getPayload().size());
        CtrParams params = key.getHeader();
        // The IV size must lie in 12..16 inclusive: 11 or 17 is rejected, while 12 and 16 pass.
        if(params.getIvSize() < 12 || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
    }

    @Override
    public final KeyFactoryBase<KeyFormatMessage, TelemetryBatch> keyFactory() {
        return new AesCtrKeyFactory(this);
    }
}
