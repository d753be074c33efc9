/*
 * Immutable named algorithm that records a digest bit length, with shared constants for several
 * sizes.
 */
package app.sdk;

import net.jcip.annotations.Immutable;

@Immutable
public final class DigestAlgorithm extends NamedAlgorithm {

    private static final long serialVersionUID = 1L;

    public static final DigestAlgorithm DIGEST_256 = new DigestAlgorithm("", 256);

    public static final DigestAlgorithm DIGEST_384 = new DigestAlgorithm("", 384);

    public static final DigestAlgorithm DIGEST_512 = new DigestAlgorithm("", 512);

    /**
     * Carries 256 bits, as DIGEST_256 and DIGEST_256_C do; the three are separate instances built
     * with the same name argument.
     */
    public static final DigestAlgorithm DIGEST_256_B = new DigestAlgorithm("", 256);
    
    public static final DigestAlgorithm DIGEST_512_B = new DigestAlgorithm("", 512);
    
    public static final DigestAlgorithm DIGEST_128 = new DigestAlgorithm("", 128);
    
    public static final DigestAlgorithm DIGEST_192 = new DigestAlgorithm("", 192);
    
    public static final DigestAlgorithm DIGEST_256_C = new DigestAlgorithm("", 256);
    

    
    /**
     * Fixed at construction; the constants use 128, 192, 256, 384 and 512.
     */
    public final int bitLength;


    
    public DigestAlgorithm(final String name, final int bitLength) {
        super(name);
        this.bitLength = bitLength;
    }


}
