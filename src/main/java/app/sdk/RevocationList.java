/*
 * Narrows Holder to types that extend java.security.cert.CRL.
 */
package app.sdk;

import java.security.cert.CRL;

public interface RevocationList<T extends CRL> extends Holder<T> {
}
