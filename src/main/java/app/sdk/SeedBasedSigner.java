/*
 * Holds a 57-byte secret seed and signs messages with it. The seed is either filled from a
 * SecureRandom or copied from given bytes. The matching 57-byte public key is derived on first use
 * and cached. Every signature passes the seed, a copy of that key, the context and the message to
 * r83.i.
 */
package app.sdk;

import java.security.SecureRandom;

public final class SeedBasedSigner extends qx {
   /**
    * Fixed at 57 bytes; after construction it is only read. It also serves as the lock object.
    */
   public final byte[] seed = new byte[57];
   public t83 cachedKey = null;

   public SeedBasedSigner(SecureRandom random) {
      super(true);
      random.nextBytes(this.seed);
   }

   public SeedBasedSigner(byte[] bytes) {
      super(true);
      // Only an exact 57-byte input is accepted, so 32 or 64 bytes throw.
      if (bytes.length != 57) {
         throw new IllegalArgumentException("'buf' must have length 57");
      } else {
         // The bytes are copied, so later changes to the caller's array do not alter the seed.
         System.arraycopy(bytes, 0, this.seed, 0, 57);
      }
   }

   // Derives the public key from the seed once and caches it.
   public final t83 getOrDeriveKey() {
      // Locking on the final seed array makes concurrent first calls derive the key only once.
      synchronized(this.seed) {
         if (this.cachedKey == null) {
            byte[] publicKey = new byte[57];
            uc9 digest = new uc9(256);
            // The uc9(256) digest output is 114 bytes, twice the seed length, and r83.p reduces it
            // to a 57-byte scalar.
            byte[] hash = new byte[114];
            digest.update(this.seed, 0, 57);
            digest.b(hash, 0, 114);
            byte[] scalar = new byte[57];
            r83.p(hash, scalar);
            r83.a point = new r83.a();
            r83.r(scalar, point);
            // A zero result from encoding the point is treated as failure, and no key is cached.
            if (r83.g(point, publicKey) == 0) {
               throw new IllegalStateException();
            }
            this.cachedKey = new t83(0, publicKey);
         }
         return this.cachedKey;
      }
   }

   public final void sign(int messageLength, byte[] context, byte[] message, byte[] signature) {
      byte[] publicKey = this.getOrDeriveKey().b;
      // r83.i gets its own copy, so whatever it does to that buffer leaves the cached key's bytes
      // as they are.
      byte[] publicKeyCopy = new byte[57];
      System.arraycopy(publicKey, 0, publicKeyCopy, 0, 57);
      r83.i(this.seed, publicKeyCopy, context, (byte)0, message, messageLength, signature);
   }
}
