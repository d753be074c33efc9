/*
 * Certificate contract built on the standard X509Extension interface. It adds a date-based
 * validity check, the encoded form, extension lookup by OID string, issuer and subject info, the
 * expiry date and the serial number.
 */
package app.sdk;

import java.io.IOException;
import java.math.BigInteger;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.X509Extension;
import java.util.Date;

public interface CrlChecker extends X509Extension {
    /**
     * Throws the standard expired or not-yet-valid exception for the given date.
     */
    void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException;

    byte[] getEncoded() throws IOException;

    CertificateExtension[] getExtensionsByOid(String str);

    IssuerInfo getIssuerInfo();

    Date getNotAfter();

    BigInteger getSerialNumber();

    SubjectInfo getSubjectInfo();
}
