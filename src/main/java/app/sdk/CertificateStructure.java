/*
 * Parses an ASN.1 certificate from a three-element sequence into its to-be-signed part, signature
 * algorithm and signature. It keeps the parsed sequence so it can be encoded again unchanged.
 */
package app.sdk;

public final class CertificateStructure extends AbstractEncodable {
    public RequestPayload sequence;
    public TbsCertificate tbsCertificate;
    public HeaderItem signatureAlgorithm;
    public HeaderItem2 signature;

    public static CertificateStructure getInstance(Object obj) {
        // An existing instance is returned as is and null yields null; any other object is
        // converted through RequestPayload.getInstance before it is split.
        if (obj instanceof CertificateStructure) {
            return (CertificateStructure) obj;
        }
        if (obj != null) {
            RequestPayload seq = RequestPayload.getInstance(obj);
            CertificateStructure certificateStructure = new CertificateStructure();
            certificateStructure.sequence = seq;
            // Exactly three elements are required, in the order to-be-signed part, algorithm,
            // signature; any other size throws IllegalArgumentException.
            if (seq.size() == 3) {
                certificateStructure.tbsCertificate = TbsCertificate.getInstance(seq.getObjectAt(0));
                certificateStructure.signatureAlgorithm = HeaderItem.getInstance(seq.getObjectAt(1));
                certificateStructure.signature = HeaderItem2.getInstance(seq.getObjectAt(2));
                return certificateStructure;
            }
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }
        return null;
    }

    @Override
    public final Spec toASN1Primitive() {
        // Encoding returns the original parsed sequence instead of rebuilding it from the fields,
        // so later changes to the fields do not change the output.
        return this.sequence;
    }
}
