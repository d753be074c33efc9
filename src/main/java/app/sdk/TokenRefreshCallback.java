/*
 * Receives the response to a token refresh request and copies the token fields from its JSON into
 * the shared RefreshState. If the response has no JSON, the state is left unchanged.
 */
package app.sdk;

import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class TokenRefreshCallback implements ApiRequest.Callback {

    public final TokenManager.RefreshState refreshResult;

    public TokenRefreshCallback(TokenManager.RefreshState refreshResult) {
        this.refreshResult = refreshResult;
    }

    @Override
    public final void onGraphResponse(ApiResponse response) {
        TokenManager.RefreshState result = refreshResult;
        Intrinsics.checkNotNullParameter(result, "$refreshResult");
        JSONObject json = response.json;
        if (json != null) {
            // org.json gives defaults when a key is missing: an empty string for access_token, 0
            // for the numeric fields, and null for graph_domain through its explicit fallback.
            result.accessToken = json.optString("access_token");
            result.expiresAt = json.optInt("expires_at");
            result.expiresIn = json.optInt("expires_in");
            result.dataAccessExpirationTime = json.optLong("data_access_expiration_time");
            result.graphDomain = json.optString("graph_domain", null);
        }
    }
}
