/*
 * Returns a new byte array of the requested length, filled by the SecureRandom obtained from
 * secureRandomHolder; a negative length throws.
 */
package app.sdk;

import java.security.SecureRandom;

public final class SecureRandomProvider {
   public static final SecureRandomThreadLocal secureRandomHolder = new SecureRandomThreadLocal();

   public static byte[] randomBytes(int length) {
      byte[] bytes = new byte[length];
      ((SecureRandom)secureRandomHolder.get()).nextBytes(bytes);
      return bytes;
   }
}
