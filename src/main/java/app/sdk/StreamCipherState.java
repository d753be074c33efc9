/*
 * Holds the register, keystream buffers and block size of a block-cipher feedback mode that
 * processes one block per call, feeding each output block back into the register.
 */
package app.sdk;

public final class StreamCipherState {
    public CipherEngine cipher;

    public byte[] key;

    public byte[] keystreamBuffer;

    public byte[] keystreamOutput;

    public int blockSize;

    public final void processBlock(int offset, byte[] input, byte[] output) throws DataLengthException, IllegalStateException {
        // Both buffers are checked before the register changes, so a short buffer leaves the state
        // untouched; output is written from index 0.
        if (offset + this.blockSize > input.length) {
            throw new DataLengthException("input buffer too short");
        } else if (this.blockSize > output.length) {
            throw new OutputLengthException("output buffer too short");
        } else {
            // Encrypts the register, XORs the keystream into the output and shifts the output back into the register
            CipherEngine engine = this.cipher;
            byte[] state = this.keystreamBuffer;
            byte[] buffer = this.keystreamOutput;
            engine.processBlock(0, 0, state, buffer);
            int i = 0;

            while (i < this.blockSize) {
                int inputIndex = offset + i;
                output[i] = (byte) (buffer[i] ^ input[inputIndex]);
                ++i;
            }

            // For example, with a 16-byte register and blockSize 8, bytes 8 to 15 move to 0 to 7
            // and the new output block fills 8 to 15.
            System.arraycopy(state, this.blockSize, state, 0, state.length - this.blockSize);
            System.arraycopy(output, 0, state, state.length - this.blockSize, this.blockSize);
        }
    }
}
