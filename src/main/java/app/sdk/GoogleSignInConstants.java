/*
 * Holds a single shared sign-in options builder, created when the class is first loaded.
 */
package app.sdk;

import com.google.android.gms.common.api.Scope;

public final class GoogleSignInConstants {
    public static final GoogleSignInOptionsBuilder OPTIONS_BUILDER = new GoogleSignInOptionsBuilder();

    static {
        new ClientBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
