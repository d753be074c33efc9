/*
 * Sets up Tink cryptography at class load: the static block builds one instance of each key
 * manager, fixes the AES-CTR-HMAC and AES-GCM type URLs, and registers everything through
 * registerConfigs. A GeneralSecurityException during registration becomes
 * ExceptionInInitializerError, so the class fails to load rather than running half-registered.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public final class TinkConfig {
    /** Type URLs of the AES-CTR-HMAC-AEAD and AES-GCM keys. */
    public static final String AES_CTR_HMAC_KEY_TYPE_URL;

    public static final String AES_GCM_KEY_TYPE_URL;

    static {
        new AesCtrHmacAeadKeyManager();
        AES_CTR_HMAC_KEY_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
        new AesGcmKeyManager();
        AES_GCM_KEY_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesGcmKey";
        new AesGcmSivKeyManager();
        new XChaCha20Poly1305KeyManager();
        new HmacKeyManager();
        new KmsEnvelopeAeadKeyManager();
        new EciesAeadHkdfPrivateKeyManager();
        new AesCmacKeyManager();
        int version = ConfigVersion.CURRENT;
        try {
            registerConfigs();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static void registerConfigs() throws GeneralSecurityException {
        // The base config and the hybrid set are registered before the individual key managers.
        KeyRegistry.registerConfig(new RegistryConfig());

        HybridConfigs.registerAll();
        KeyRegistry.registerKeyManager(new AesCtrHmacAeadKeyManager());
        KeyRegistry.registerKeyManager(new AesGcmKeyManager());
        KeyRegistry.registerKeyManager(new XChaCha20Poly1305KeyManager());
        boolean aesGcmSivRegistered = false;
        try {
            // Probes the JCE providers for AES-GCM-SIV; the Cipher object is discarded and only
            // success matters.
            Cipher.getInstance("AES/GCM-SIV/NoPadding");
            aesGcmSivRegistered = true;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException ignored) {
            // not supported
        }
        if (aesGcmSivRegistered) {
            // AES-GCM-SIV keys are registered only where the platform supports the cipher, so the
            // registered set can differ between devices.
            KeyRegistry.registerKeyManager(new AesGcmSivKeyManager());
        }
        KeyRegistry.registerKeyManager(new EciesAeadHkdfPrivateKeyManager());
        KeyRegistry.registerKeyManager(new HmacKeyManager());
        KeyRegistry.registerKeyManager(new KmsEnvelopeAeadKeyManager());
        KeyRegistry.registerKeyManager(new AesCmacKeyManager());
    }
}
