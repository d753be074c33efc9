/*
 * Filters X509 CRLs by adding delta-indicator, delta-number and issuing-distribution checks in
 * front of the standard X509CRLSelector criteria. Callers set the public fields before matching.
 * Both match overloads run these extra checks first and fall through to the superclass only if all
 * pass. clone builds a new selector and copies the superclass criteria and these fields into it.
 */
package app.sdk;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CRL;
import java.security.cert.X509CRL;
import java.security.cert.X509CRLSelector;
import java.util.Arrays;

public final class CrlStoreSelector extends X509CRLSelector implements CertSelectorContract {

    public boolean requireDeltaIndicator = false;
    public boolean forbidDeltaIndicator = false;
    public BigInteger maxDeltaNumber = null;
    public CrlChecker crlChecking;
    public byte[] issuingDistBytes = null;
    public boolean matchIssuingDist = false;

    @Override
    public final boolean matchesCrl(final Object object) {
        // A null or non-X509 CRL never matches.
        if (!(object instanceof X509CRL)) {
            return false;
        }
        final X509CRL x509crl = (X509CRL) object;
        DeltaCrlIndicator obtain = null;
        try {
            // getExtensionValue returns the value wrapped in a DER OCTET STRING, so it is parsed
            // twice: first to unwrap the octets, then to read the DeltaCrlIndicator inside.
            final byte[] extensionValue = x509crl.getExtensionValue(lk3.j.a);
            if (extensionValue != null) {
                OctetStringHolder extAsn1Octets = (OctetStringHolder) Asn1Util.parse(extensionValue);
                obtain = DeltaCrlIndicator.getInstance(Asn1Util.parse(extAsn1Octets.octets));
            }
        } catch (final Exception unused) {
            // A malformed extension rejects the CRL instead of being treated as absent.
            return false;
        }
        if (this.requireDeltaIndicator && obtain == null) {
            return false;
        }
        if (this.forbidDeltaIndicator && obtain != null) {
            return false;
        }
        // BigInteger.compareTo returns 1 only when the delta number is larger. With maxDeltaNumber
        // 5, delta 6 is rejected and delta 5 passes.
        if (obtain != null && this.maxDeltaNumber != null && obtain.getDeltaNumber().compareTo(this.maxDeltaNumber) == 1) {
            return false;
        }
        if (this.matchIssuingDist) {
            final byte[] extensionValue2 = x509crl.getExtensionValue(lk3.k.a);
            final byte[] issuingDistBytes = this.issuingDistBytes;
            // When matching is on but no bytes are set, only CRLs without this extension pass.
            // Otherwise the encoded values must be equal byte for byte, and a missing extension
            // fails.
            if (issuingDistBytes == null) {
                if (extensionValue2 != null) {
                    return false;
                }
            } else if (!Arrays.equals(extensionValue2, issuingDistBytes)) {
                return false;
            }
        }
        // The inherited issuer, date and CRL-number criteria are checked last.
        return super.match(x509crl);
    }

    @Override
    public final Object clone() {
        final CrlStoreSelector crlStoreSelector = new CrlStoreSelector();
        crlStoreSelector.setCertificateChecking(this.getCertificateChecking());
        crlStoreSelector.setDateAndTime(this.getDateAndTime());
        try {
            crlStoreSelector.setIssuerNames(this.getIssuerNames());
        } catch (final IOException ex) {
            // clone cannot throw checked exceptions, so the IOException is rethrown unchecked.
            throw new IllegalArgumentException(ex.getMessage());
        }
        crlStoreSelector.setIssuers(this.getIssuers());
        crlStoreSelector.setMaxCRLNumber(this.getMaxCRL());
        crlStoreSelector.setMinCRLNumber(this.getMinCRL());
        crlStoreSelector.requireDeltaIndicator = this.requireDeltaIndicator;
        crlStoreSelector.forbidDeltaIndicator = this.forbidDeltaIndicator;
        crlStoreSelector.maxDeltaNumber = this.maxDeltaNumber;
        crlStoreSelector.crlChecking = this.crlChecking;
        crlStoreSelector.matchIssuingDist = this.matchIssuingDist;
        crlStoreSelector.issuingDistBytes = ByteUtils.cloneBytes(this.issuingDistBytes);
        return crlStoreSelector;
    }

    @Override
    public final boolean match(final CRL crl) {
        // Routes the CRLSelector entry point through matchesCrl so the extra checks also apply
        // there.
        return this.matchesCrl(crl);
    }
}
