/*
 * Derives a 256-bit AES key from a pseudorandom key and five byte arrays. The five arrays are
 * concatenated into one info block. Each round then hashes a counter, the key bytes and that info
 * with SHA-256, and the output is cut to 32 bytes. The digest comes from CryptoConfig's provider
 * when one is set, and from the default provider otherwise.
 */
package app.sdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.spec.SecretKeySpec;

import net.jcip.annotations.ThreadSafe;

@ThreadSafe
public final class HkdfKeyDeriver {
    public final CryptoConfig providerHolder = new CryptoConfig();

    public final SecretKeySpec deriveKey(
            SecretKeySpec pseudoRandomKey,
            byte[] salt,
            byte[] domainSeparator,
            byte[] ciphersuiteId1,
            byte[] ciphersuiteId2,
            byte[] userInfo
    ) throws CryptoException {
        // The order of the parts is part of the derivation; reordering them changes every derived
        // key.
        byte[] finalInfo = MiscUtilsKt.concatBytes(new byte[][]{salt, domainSeparator, ciphersuiteId1, ciphersuiteId2, userInfo});

        ByteArrayOutputStream derivedKeyStream = new ByteArrayOutputStream();
        Provider provider = providerHolder.provider;
        MessageDigest messageDigest;
        try {
            messageDigest = (provider == null)
                    ? MessageDigest.getInstance("SHA-256")
                    : MessageDigest.getInstance("SHA-256", provider);
        } catch(NoSuchAlgorithmException e) {
            String message = "Couldn't get message digest for KDF: " + e.getMessage();
            throw new CryptoException(message, e);
        }

        // Hash counter, key and info per round until enough material for a 256-bit key is collected
        for (int i = 1; ; i++) {
            // The bit length is computed as a long so that the int cast below can be checked for
            // overflow.
            long digestBits = messageDigest.getDigestLength() * 8L;
            int digestBitLength = (int) digestBits;
            if (digestBitLength != digestBits) {
                throw new IntegerOverflowException("Integer overflow");
            }
            // The round count is the ceiling of 256 divided by the digest bits. For SHA-256,
            // (256+255)/256 = 1, so a single round runs and the loop exits when i reaches 2.
            if (i > (digestBitLength + 255) / digestBitLength) {
                break;
            }
            // The counter is written first, then the key, then the info. digest() resets the
            // MessageDigest, so each round starts from a fresh state.
            messageDigest.update(ByteUtils.intToBytes(i));
            messageDigest.update(pseudoRandomKey.getEncoded());
            if(finalInfo != null) {
                messageDigest.update(finalInfo);
            }

            try {
                derivedKeyStream.write(messageDigest.digest());
            } catch(IOException e) {
                String message = "Couldn't write derived key: " + e.getMessage();
                throw new CryptoException(message, e);
            }
        }

        byte[] derivedKeyBytes = derivedKeyStream.toByteArray();

        // Truncate the derived material to a 256-bit AES key
        if(derivedKeyBytes.length == 32) {
            return new SecretKeySpec(derivedKeyBytes, "AES");
        }

        // Reached only when the collected material is longer than 32 bytes; only the leading 32
        // bytes are kept.
        byte[] truncatedBytes = new byte[32];
        System.arraycopy(derivedKeyBytes, 0, truncatedBytes, 0, 32);

        return new SecretKeySpec(truncatedBytes, "AES");
    }
}
