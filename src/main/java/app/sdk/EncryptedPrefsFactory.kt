/*
 * Builds an EncryptedPrefs for the current session in three stages. It first makes sure an AES-256
 * GCM master key exists in the Android keystore. It then loads two keysets wrapped by that key,
 * one for preference names and one for values. The session type picks the SharedPreferences file
 * name, so each account, and the logged-out state, gets its own file and its own keysets.
 * Preference names go through a deterministic cipher and values through an AEAD cipher, and both
 * ciphers are handed to EncryptedPrefs together with the raw preferences.
 */
package app.sdk

import android.content.Context
import android.security.keystore.KeyProperties
import java.security.KeyStore
import javax.crypto.KeyGenerator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EncryptedPrefsFactory :
    Function2<Scope, ParametersHolder, EncryptedPrefs> {
    override fun invoke(scope: Scope, params: ParametersHolder): EncryptedPrefs {
        val session = scope.get<AccountStore>(AccountStore::class, null, null)
        val context = scope.get<Context>(Context::class, null, null)
        // Validates the master key spec and creates the key in the Android keystore if missing
        val masterKeyAlias = MasterKeySpecs.AES256_GCM_SPEC.run {
            // Each check throws IllegalArgumentException before the keystore is opened, so a spec
            // that is not 256-bit GCM without padding fails while the definition is being
            // resolved.
            require(keySize == 256) { "invalid key size, want 256 bits got $keySize bits" }
            require(blockModes.contentEquals(arrayOf(KeyProperties.BLOCK_MODE_GCM))) { "invalid block mode, want GCM got ${blockModes.contentToString()}" }
            require(
                purposes == (KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT),
            ) { "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got $purposes" }
            require(
                encryptionPaddings.contentEquals(
                    arrayOf(KeyProperties.ENCRYPTION_PADDING_NONE),
                ),
            ) { "invalid padding mode, want NoPadding got ${encryptionPaddings.contentToString()}" }
            require(
                !isUserAuthenticationRequired ||
                        // This means that the authentication is required on every use of the key.
                        userAuthenticationValidityDurationSeconds >= 1,
            ) { "per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)" }
            val keystoreAlias = this.keystoreAlias
            val keyStore =
                KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
            // The key is generated only when its alias is absent, and later resolutions reuse the
            // stored key, so the spec's settings take effect only when the key is first created.
            if (!keyStore.containsAlias(keystoreAlias)) {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore",
                )
                keyGenerator.init(this)
                keyGenerator.generateKey()
            }
            this.keystoreAlias
        }
        // A LoggedOutSession, for example, gives "encrypted_prefs_logged_out_session", while
        // signed-in sessions append the account's id or identifier instead.
        val fileName = "encrypted_prefs_" + when (session) {
            is LoggedOutSession -> "logged_out_session"
            is VerifiedSession -> session.account.id
            is UserSession -> session.account.identifier()
            is LinkedSession -> session.account.identifier()
        }
        val keyScheme = EncryptedPrefs.KeyScheme.AES256_SIV
        val valueScheme = EncryptedPrefs.ValueScheme.AES256_GCM
        val tinkVersion = TinkVersion.value
        // These registrations run before any keyset is built or asked for a primitive.
        KeyRegistry.registerKeyManager(SivKeyManager(), true)
        KeyRegistry.registerPrimitiveWrapper(DeterministicWrapper())
        AeadSetup.register()
        // Keyset used to encrypt preference keys
        val keyKeysetBuilder = KeysetStore.Builder()
        keyKeysetBuilder.keyTemplate = keyScheme.template
        keyKeysetBuilder.withSharedPref(context, "__androidx_security_crypto_encrypted_prefs_key_keyset__", fileName)
        val keyKeysetUri = "android-keystore://" + masterKeyAlias
        require(keyKeysetUri.startsWith("android-keystore://")) { "key URI must start with android-keystore://" }
        keyKeysetBuilder.masterKeyUri = keyKeysetUri
        val keyKeysetStore = keyKeysetBuilder.build()
        val keyKeyset = synchronized(keyKeysetStore) {
            keyKeysetStore.manager.getKeysetHandle()
        }
        // Keyset used to encrypt preference values
        val valueKeysetBuilder = KeysetStore.Builder()
        valueKeysetBuilder.keyTemplate = valueScheme.template
        valueKeysetBuilder.withSharedPref(context, "__androidx_security_crypto_encrypted_prefs_value_keyset__", fileName)
        val valueKeysetUri = "android-keystore://" + masterKeyAlias
        require(valueKeysetUri.startsWith("android-keystore://")) { "key URI must start with android-keystore://" }
        valueKeysetBuilder.masterKeyUri = valueKeysetUri
        val valueKeyset = valueKeysetBuilder.build().getKeysetHandle()
        // A deterministic cipher maps the same name to the same ciphertext every time, which lets
        // an encrypted name be looked up again; values get randomized GCM encryption instead.
        val deterministicCipher = keyKeyset.getPrimitive(DeterministicCipher::class.java)
        val aeadCipher = valueKeyset.getPrimitive(AeadCipher::class.java)
        // The preferences are opened in MODE_PRIVATE under the same session file name that both
        // keysets were bound to.
        val prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        return EncryptedPrefs(
            fileName,
            prefs,
            aeadCipher,
            deterministicCipher,
        )
    }
}
