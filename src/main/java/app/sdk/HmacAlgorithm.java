/*
 * Computes an HMAC over a wrapped digest with a 64-byte block. init derives the inner and outer
 * padded keys and primes the digest with the inner pad, and update feeds message bytes. doFinal
 * then hashes the outer pad with the inner result. init must run before update. doFinal ends with
 * reset, which reprimes the inner pad so the same key serves the next message.
 */
package app.sdk;

public final class HmacAlgorithm implements MessageAuthCode
{
    public final Checksum digest;
    public final int digestSize;
    public final byte[] innerPad = new byte[64];
    public byte[] outerPad = new byte[64];

    public HmacAlgorithm(SizedChecksum digest)
    {
        this.digest = digest;
        this.digestSize = digest.getDigestSize();
    }

    @Override
    public int doFinal(byte[] out, int outOff)
    {
        byte[] tmp = new byte[this.digestSize];

        // Finishes the inner hash of innerPad plus the message into tmp. The digest is then reused
        // to hash outerPad followed by tmp into out.
        digest.doFinal(tmp, 0);
        digest.update(outerPad, 0, outerPad.length);
        digest.update(tmp, 0, tmp.length);

        int len = digest.doFinal(out, outOff);

        reset();

        return len;
    }

    @Override
    public String getAlgorithmName()
    {
        return digest.getAlgorithmName() + "/HMAC";
    }

    @Override
    public int getMacSize()
    {
        return digestSize;
    }


    @Override
    public void init(CipherParameters params)
    {
        digest.reset();

        byte[] key = ((KeyHolder) params).key;

        int keyLength = key.length;

        // Keys longer than the block are hashed down to digestSize bytes and zero-padded, while
        // shorter keys are copied and zero-padded. For a 20-byte digest, a 100-byte key becomes
        // its 20-byte hash followed by 44 zeros.
        if(keyLength > 64)
        {
            digest.update(key, 0, keyLength);
            digest.doFinal(innerPad, 0);

            for(int i = digestSize; i < innerPad.length; i++)
            {
                innerPad[i] = 0;
            }
        } else
        {
            System.arraycopy(key, 0, innerPad, 0, keyLength);

            for(int i = keyLength; i < innerPad.length; i++)
            {
                innerPad[i] = 0;
            }
        }


        // outerPad copies the padded key before the XORs: innerPad with 0x36 (54) and outerPad
        // with 0x5C (92), the HMAC pad constants.
        outerPad = new byte[innerPad.length];
        System.arraycopy(innerPad, 0, outerPad, 0, innerPad.length);
        for(int i = 0; i < innerPad.length; i++)
        {
            innerPad[i] ^= 54;
        }
        for(int i = 0; i < outerPad.length; i++)
        {
            outerPad[i] ^= 92;
        }
        // Leaves the digest holding the inner pad, so later update calls continue the inner hash.
        digest.update(innerPad, 0, innerPad.length);

    }

    @Override
    public void reset()
    {
        digest.reset();
        digest.update(innerPad, 0, innerPad.length);
    }

    @Override
    public void update(byte in)
    {
        digest.update(in);
    }

    @Override
    public void update(byte[] in, int off, int len)
    {
        digest.update(in, off, len);
    }
}
