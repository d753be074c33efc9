/*
 * Registers the deterministic AES-SIV wrapper and key manager with KeyRegistry once, during class
 * initialization, and publishes the AES-SIV key type URL. A registration failure becomes
 * ExceptionInInitializerError.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public final class AesSivRegistration {
   public static final String AES_SIV_TYPE_URL;

   static {
      new SivKeyManager();
      AES_SIV_TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
      int level = CryptoConfig.level;

      try {
         KeyRegistry.registerWrapper(new DeterministicWrapper());
         KeyRegistry.registerManager(new SivKeyManager());
      } catch (GeneralSecurityException e) {
         throw new ExceptionInInitializerError(e);
      }
   }
}
