/*
 * Supplies a keyset on request and reports whether it is enabled.
 */
package app.sdk;

import java.security.GeneralSecurityException;

public interface KeysetProvider {

    public Keyset getKeyset() throws GeneralSecurityException;

    public boolean isEnabled();

}
