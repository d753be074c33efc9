/*
 * Defines a block cipher engine: it is set up through init for one direction, processes one block
 * per call, and can be reset.
 */
package app.sdk;

public interface CipherEngine {
    String getAlgorithmName();

    int getBlockSize();

    void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException;

    /**
     * The offsets come before the arrays in this signature.
     */
    int processBlock(int inOffset, int outOffset, byte[] input, byte[] output) throws DataLengthException, IllegalStateException;

    void reset();
}
