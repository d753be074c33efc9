/*
 * Creates, parses and validates AES key formats for KeyFactoryBase: createKey fills a new AesKey
 * with random bytes of the size the format asks for, parseKeyFormat decodes a serialized format,
 * and validateKeyFormat checks its key size.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class AesKeyManager extends KeyFactoryBase {
    public AesKeyManager(Class cls) {
        super(cls);
    }

    @Override
    public final Object createKey(MessageLite messageLite) throws GeneralSecurityException {
        AesKeyFormat keyFormat = (AesKeyFormat) messageLite;
        MessageLiteBuilder builder = AesKey.newBuilder();
        byte[] keyBytes = SecureRandomProvider.randomBytes(keyFormat.getKeySize());
        ByteString keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        // Before each mutation, copy the builder's instance if it is still shared, so setting the
        // payload or clearing the type cannot change an instance another holder sees.
        if (builder.instanceShared) {
            builder.copyOnWrite();
            builder.instanceShared = false;
        }
        AesKey.setPayload((AesKey) builder.instance, keyValue);
        if (builder.instanceShared) {
            builder.copyOnWrite();
            builder.instanceShared = false;
        }
        AesKey.clearType((AesKey) builder.instance);
        return (AesKey) builder.buildChecked();
    }

    @Override
    public final MessageLite parseKeyFormat(ByteString byteString) throws SerializationException {
        // With an empty registry, no extensions are recognised while parsing.
        return AesKeyFormat.parseFrom(byteString, ExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public final void validateKeyFormat(MessageLite messageLite) throws GeneralSecurityException {
        KeySizeValidator.validateKeySize(((AesKeyFormat) messageLite).getKeySize());
    }
}
