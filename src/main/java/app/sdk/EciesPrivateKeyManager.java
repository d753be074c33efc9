/*
 * Key manager for ECIES-AEAD-HKDF private keys. It names the key type URL, registers a provider
 * that yields HybridDecrypter primitives, parses serialized keys, checks them, and supplies a
 * factory that builds keys from an EciesKeyFormat.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class EciesPrivateKeyManager extends PrivateKeyTypeHandler {
    public EciesPrivateKeyManager() {
        super(EciesPrivateKey.class, new PrimitiveProvider[]{new EciesDecryptProvider(HybridDecrypter.class)});
    }

    @Override
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.EciesAeadHkdfPrivateKey";
    }

    @Override
    public final int getVersion() {
        return 3;
    }

    @Override
    public final MessageLite parseKey(ByteString byteString) throws InvalidKeyProtoException {
        return EciesPrivateKey.parseFrom(byteString, jhg.a());
    }

    @Override
    public final void validateKey(MessageLite messageLite) throws GeneralSecurityException {
        EciesPrivateKey privateKey = (EciesPrivateKey) messageLite;
        // An empty private key value is rejected outright; otherwise the key version is checked
        // first, then the parameters of its embedded public key.
        if (privateKey.getKeyValue().size() != 0) {
            KeyValidators.validateVersion(privateKey.getVersion());
            CoroutineLauncher.validate(privateKey.getPublicKey().getParams());
        } else {
            throw new GeneralSecurityException("invalid ECIES private key");
        }
    }

    @Override
    public final KeyFormatFactory<EciesKeyFormat, EciesPrivateKey> createKeyFactory() {
        return new EciesPrivateKeyFactory(EciesKeyFormat.class);
    }
}
