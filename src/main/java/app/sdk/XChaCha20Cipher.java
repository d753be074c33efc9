/*
 * ChaCha cipher variant that takes 24-byte nonces. initState builds the block state for one
 * counter value from a subkey derived per nonce, in the HChaCha20 manner, plus the last two nonce
 * words.
 */
package app.sdk;

import java.security.InvalidKeyException;
import java.util.Arrays;

public final class XChaCha20Cipher extends ChaChaCipher {
    @Override
    public final int getNonceSize() {
        return 24;
    }

    public XChaCha20Cipher(int i, byte[] key) throws InvalidKeyException {
        super(i, key);
    }

    @Override
    public final int[] initState(int[] nonce, int counter) {
        if (nonce.length != 6) {
            // Nonces arrive as 32-bit words, so six are required; a 3-word nonce is reported as
            // 96-bit.
            throw new IllegalArgumentException(String.format("XChaCha20 uses 192-bit nonces, but got a %d-bit nonce", Integer.valueOf(nonce.length * 32)));
        }
        int[] state = new int[16];
        int[] subkeyState = new int[16];
        int[] keyWords = this.keyWords;
        int[] sigma = SIGMA;
        // derive a subkey from the key and the first four nonce words
        System.arraycopy(sigma, 0, subkeyState, 0, sigma.length);
        System.arraycopy(keyWords, 0, subkeyState, sigma.length, 8);
        subkeyState[12] = nonce[0];
        subkeyState[13] = nonce[1];
        subkeyState[14] = nonce[2];
        subkeyState[15] = nonce[3];
        permute(subkeyState);
        // After permuting, words 0 to 3 and 12 to 15 form the subkey; copying 12 to 15 into 4 to 7
        // lets copyOf take all eight in order.
        subkeyState[4] = subkeyState[12];
        subkeyState[5] = subkeyState[13];
        subkeyState[6] = subkeyState[14];
        subkeyState[7] = subkeyState[15];
        int[] subkey = Arrays.copyOf(subkeyState, 8);
        System.arraycopy(sigma, 0, state, 0, sigma.length);
        System.arraycopy(subkey, 0, state, sigma.length, 8);
        // State layout: constants in words 0 to 3, subkey in 4 to 11, counter in 12, zero in 13,
        // and nonce words 4 and 5 in 14 and 15.
        state[12] = counter;
        state[13] = 0;
        state[14] = nonce[4];
        state[15] = nonce[5];
        return state;
    }
}
