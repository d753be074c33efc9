/*
 * Validates and creates composite AEAD keys that pair a cipher key with a MAC key. validateKey
 * checks the cipher key size, the IV size held in the cipher parameters and the MAC key format.
 * createKey builds both subkeys from their formats and assembles them into one key at version 0.
 * parseKey reads the format from bytes with an empty extension registry.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class CompositeAeadKeyFactory extends KeyFormatFactory {
    public CompositeAeadKeyFactory(Class cls) {
        super(cls);
    }

    @Override
    public final void validateKey(MessageLite message) throws GeneralSecurityException {
        CompositeAeadKeyFormat keyFormat = (CompositeAeadKeyFormat) message;
        new CipherKeyManager();
        CipherKeyFormat cipherFormat = keyFormat.getCipherKeyFormat();
        KeyValidators.validateKeySize(cipherFormat.getKeySize());
        ConfigMessage3 params = cipherFormat.getParams();
        // The IV size must lie between 12 and 16 inclusive: 12 and 16 pass, while 11 or 17 throws.
        if (params.getFlags() < 12 || params.getFlags() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
        // MAC format checks are delegated to the MAC key manager's own factory, so its rules apply
        // unchanged.
        new MacKeyManager().keyFactory().validateKey(keyFormat.getMacKeyFormat());
        KeyValidators.validateKeySize(keyFormat.getCipherKeyFormat().getKeySize());
    }

    @Override
    public final MessageLite parseKey(ByteString byteString) throws SerializationException {
        return CompositeAeadKeyFormat.parseFrom(byteString, ExtensionRegistry.getEmptyRegistry());
    }

    @Override
    public final Object createKey(MessageLite message) throws GeneralSecurityException {
        CompositeAeadKeyFormat keyFormat = (CompositeAeadKeyFormat) message;
        new CipherKeyManager();
        CipherKey cipherKey = CipherKeyFactory.createCipherKey(keyFormat.getCipherKeyFormat());
        // The MAC factory returns Object, which is cast to MacKey below.
        Object keyMaterial = new MacKeyManager().keyFactory().createKey(keyFormat.getMacKeyFormat());
        MessageBuilder2 builder = CompositeAeadKey.newBuilder();
        // a builder that was already built is copied before it is changed
        if (builder.isBuilt) {
            builder.copyOnWriteInternal();
            builder.isBuilt = false;
        }
        CompositeAeadKey.setCipherKey((CompositeAeadKey) builder.instance, cipherKey);
        MacKey macKey = (MacKey) keyMaterial;
        // The same guard runs before every setter, because each setter writes into
        // builder.instance directly.
        if (builder.isBuilt) {
            builder.copyOnWriteInternal();
            builder.isBuilt = false;
        }
        CompositeAeadKey.setMacKey((CompositeAeadKey) builder.instance, macKey);
        if (builder.isBuilt) {
            builder.copyOnWriteInternal();
            builder.isBuilt = false;
        }
        CompositeAeadKey.setVersion((CompositeAeadKey) builder.instance, 0);
        return (CompositeAeadKey) builder.buildChecked();
    }
}
