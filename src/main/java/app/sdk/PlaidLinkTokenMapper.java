/*
 * Stateless function that extracts the link token string from a link-token response; a single
 * shared INSTANCE is provided so no new objects are needed.
 */
package app.sdk;

import com.minolia.api.userinstitutions.json.PlaidLinkTokenResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlaidLinkTokenMapper extends Lambda implements Function1 {
    public static final PlaidLinkTokenMapper INSTANCE = new PlaidLinkTokenMapper(1);

    public PlaidLinkTokenMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object value) {
        PlaidLinkTokenResponse response = (PlaidLinkTokenResponse)value;
        // The cast runs first, so an argument of the wrong type fails with ClassCastException,
        // while a null passes the cast and then fails this check.
        Intrinsics.checkNotNullParameter(response, "it");
        return response.getLinkToken();
    }
}
