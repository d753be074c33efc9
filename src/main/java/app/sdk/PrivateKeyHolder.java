/*
 * Holds an elliptic-curve point in encoded form and decodes it through the curve only once, on
 * demand; the synchronized resolveKey caches the normalized point, so later calls and other
 * threads share it.
 */
package app.sdk;

public final class PrivateKeyHolder extends AbstractEncodable {

    public EllipticCurve keyProvider;
    public final ByteStringPrimitive encodedKey;
    public CurvePoint cachedKey;

    public PrivateKeyHolder(EllipticCurve curve, byte[] bytes) {
        this.keyProvider = curve;
        this.encodedKey = new ByteStringPrimitive(ByteUtils.clone(bytes));
    }

    public PrivateKeyHolder(EllipticCurve curve, BodyItem bodyItem) {
        this(curve, bodyItem.contents);
    }

    @Override
    public final Spec getKeyData() {
        return encodedKey;
    }

    public final synchronized CurvePoint resolveKey() {
        if (cachedKey == null) {
            cachedKey = keyProvider.decodePoint(encodedKey.contents).normalize();
        }
        return cachedKey;
    }

    /**
     * Builds the holder from a point directly: the normalized point is cached and keyProvider
     * stays null, so resolveKey returns the cache without decoding as long as the cached point is
     * non-null.
     */
    public PrivateKeyHolder(CurvePoint curvePoint, boolean compressed) {
        cachedKey = curvePoint.normalize();
        encodedKey = new ByteStringPrimitive(curvePoint.getEncoded(compressed));
    }
}
