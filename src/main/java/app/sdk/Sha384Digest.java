/*
 * SHA-384 digest built on a 64-bit-word digest base. reset loads eight initial state words, and
 * doFinal pads the message, writes the first six state words as 48 bytes, and resets the state.
 */
package app.sdk;

public final class Sha384Digest
        extends LongWordDigest {

    public Sha384Digest()
    {
    }

    public Sha384Digest(LongWordDigest paramDigest)
    {
        super(paramDigest);
    }

    @Override
    public final CopyableState copy()
    {
        return new Sha384Digest(this);
    }

    @Override
    public final void copyFrom(CopyableState paramCopyableState)
    {
        // The argument must be a Sha384Digest, or the cast throws ClassCastException.
        copyState((Sha384Digest)paramCopyableState);
    }

    @Override
    public final int doFinal(byte[] paramArrayOfByte, int paramInt)
    {
        // The output array needs 48 bytes from paramInt onward. h6 and h7 are not written, which
        // cuts the 512-bit state down to 384 bits.
        padMessage();
        Unfinalized.writeLong(paramArrayOfByte, h0, paramInt);
        Unfinalized.writeLong(paramArrayOfByte, h1, paramInt + 8);
        Unfinalized.writeLong(paramArrayOfByte, h2, paramInt + 16);
        Unfinalized.writeLong(paramArrayOfByte, h3, paramInt + 24);
        Unfinalized.writeLong(paramArrayOfByte, this.h4, paramInt + 32);
        Unfinalized.writeLong(paramArrayOfByte, h5, paramInt + 40);
        // Resetting after output lets the same instance hash a new message without a separate
        // reset call.
        reset();
        return 48;
    }

    @Override
    public final String getAlgorithmName()
    {
        return "SHA-384";
    }

    @Override
    public final int getDigestSize()
    {
        return 48;
    }

    @Override
    public final void reset()
    {
        super.reset();
        h0 = -3766243637369397544L;
        h1 = 7105036623409894663L;
        h2 = -7973340178411365097L;
        h3 = 1526699215303891257L;
        h4 = 7436329637833083697L;
        h5 = -8163818279084223215L;
        h6 = -2662702644619276377L;
        h7 = 5167115440072839076L;
    }
}
