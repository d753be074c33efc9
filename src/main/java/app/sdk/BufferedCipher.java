/*
 * Declares a buffered cipher contract: init sets direction and parameters, processByte and
 * processBytes feed data into a caller-supplied output array, and doFinal writes out whatever is
 * still held.
 */
package app.sdk;

public interface BufferedCipher {
    byte[] getBufferedBytes();

    void updateBytes(byte[] in, int inOff, int len);

    int doFinal(byte[] out, int outOff) throws IllegalStateException, InvalidCipherTextException;

    String getAlgorithmName();

    int getOutputSize(int len);

    int getUpdateOutputSize(int len);

    void init(boolean forEncryption, CipherParameters params) throws IllegalArgumentException;

    int processByte(byte in, byte[] out, int outOff) throws DataLengthException;

    int processBytes(byte[] in, int inOff, int len, byte[] out, int outOff) throws DataLengthException;
}
