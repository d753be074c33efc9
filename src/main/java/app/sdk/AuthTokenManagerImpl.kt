/*
 * Keeps an access/refresh token pair in memory, backed by an encrypted preference store, and gets
 * new tokens from the auth API by login or by refresh. getTokens reads storage once, moving any
 * token pair found in the plain preferences into the encrypted store. saveTokens updates both
 * memory and storage, and login and refreshTokenInfo call it after a successful response. The HTTP
 * client's hooks getSnapshot and await delegate to getTokens and refreshTokenInfo.
 * refreshTokenInfo reads only the in-memory field, so it returns null until getTokens or
 * saveTokens has filled it.
 */
package app.sdk

import android.content.SharedPreferences
import androidx.core.content.edit
import com.minolia.api.login.json.LoginRequestBody
import com.minolia.api.login.json.RefreshTokenBody

internal class AuthTokenManagerImpl(
    private val authApi: Lazy<AuthApi>,
    private val sharedPreferences: SharedPreferences,
    private val encryptedPreferences: SharedPreferences,
    private val sessionManager: SessionManager,
    private val logger: Logger,
) : AuthTokenManager, SyncManager, AccessTokenStore {

    /**
     * In-memory copy of the tokens; null either before the first load or when there is no session.
     */
    private var tokens: TokenInfo? = null
    /**
     * Set after getTokens has read storage once, so an empty store isn't read again on every call;
     * saveTokens never changes it.
     */
    private var tokensLoaded = false

    override suspend fun refreshTokenInfo(): TokenInfo? {
        // Uses the field rather than getTokens(), so with nothing loaded it returns null without
        // sending a request.
        val refreshToken = tokens?.refreshToken ?: return null
        try {
            val response = authApi.value.refreshToken(
                refreshTokenBody = RefreshTokenBody(refreshToken = refreshToken),
            )

            if (response.status.isSuccessful()) {
                val newAccessToken = checkNotNull(response.body).accessToken
                // Only the access token is replaced; the same refresh token is kept and the new
                // pair is persisted.
                return TokenInfo(newAccessToken, refreshToken).also { saveTokens(it) }
            } else {
                // A refused refresh token ends the session (its tokens cleared): the user logs in again.
                if (response.status.code in 400..499) sessionManager.logout()
                // Both branches throw, and the catch below turns the exception into a logged null
                // result.
                response.errorBody?.parseErrorJson().let { errorJson ->
                    errorJson?.let {
                        throw ApiErrorException(response.status.code, it.message)
                    } ?: throw ApiException(response.status.code)
                }
            }
        } catch (e: Exception) {
            // Any failure is logged and becomes null instead of propagating, including network
            // errors, the API exceptions above and a null body rejected by checkNotNull.
            logger.log(
                LogEvent(
                    MessageEvent("Error refreshing token"),
                    ErrorEvent("Error refreshing token", e),
                    NonFatalEvent("Error refreshing token", e),
                ),
            )
            return null
        }
    }

    override suspend fun login(
        email: String,
        password: Password,
    ): TokenInfo {
        // Unlike refresh, login lets its API errors reach the caller.
        val response = authApi.value.login(
            loginRequestBody = LoginRequestBody(email, password.value),
        )
        if (response.status.isSuccessful()) {
            checkNotNull(response.body)
            val tokens = TokenInfo(response.body!!.accessToken, response.body!!.refreshToken).also { saveTokens(it) }
            // The region falls back to "AU" when the response has none.
            val region = response.body!!.region ?: "AU"
            sessionManager.setRegion(region = region)
            return tokens
        } else {
            response.errorBody?.parseErrorJson().let { errorJson ->
                errorJson?.let {
                    throw ApiErrorException(response.status.code, it.message)
                } ?: throw ApiException(response.status.code)
            }
        }
    }

    /**
     * Passing null (log out) clears the tokens, in memory and in the encrypted store.
     */
    override fun saveTokens(tokenInfo: TokenInfo?) {
        tokens = tokenInfo
        tokenInfo?.let {
            encryptedPreferences.edit {
                putString("encrypted_access_token", tokenInfo.accessToken)
                putString("encrypted_refresh_token", tokenInfo.refreshToken)
            }
            // Removes any leftover plain-text copies, so after a save only the encrypted store
            // holds tokens.
            sharedPreferences.edit {
                remove("access_token")
                remove("refresh_token")
            }
        }
        if (tokenInfo == null) encryptedPreferences.edit {
            remove("encrypted_access_token")
            remove("encrypted_refresh_token")
        }
    }

    override fun getTokens(): TokenInfo? {
        // Storage is read only on the first call made while nothing is in memory; later calls
        // return the cached field even if it stayed null.
        if (tokens == null && !tokensLoaded) {
            val accessToken = sharedPreferences.getString("access_token", null)
            val refreshToken = sharedPreferences.getString("refresh_token", null)
            // The plain keys are read first and win only when both are present: the pair is copied
            // to the encrypted store, the plain keys are removed, and the pair is used. If only
            // one plain key exists, the encrypted store is read and that key stays where it is.
            if (accessToken != null && refreshToken != null) {
                encryptedPreferences.edit {
                    putString("encrypted_access_token", accessToken)
                    putString("encrypted_refresh_token", refreshToken)
                }
                sharedPreferences.edit {
                    remove("access_token")
                    remove("refresh_token")
                }
                tokens = TokenInfo(accessToken, refreshToken)
            } else {
                val encryptedAccessToken = encryptedPreferences.getString("encrypted_access_token", null)
                val encryptedRefreshToken = encryptedPreferences.getString("encrypted_refresh_token", null)
                if (encryptedAccessToken != null && encryptedRefreshToken != null) {
                    tokens = TokenInfo(encryptedAccessToken, encryptedRefreshToken)
                }
            }
            tokensLoaded = true
        }
        return tokens
    }

    /** The stored tokens, as the HTTP client's interceptor sends them. */
    override fun getSnapshot(): TokenInfo? = getTokens()

    /** A renewed token for the HTTP client's authenticator, or null when the refresh failed. */
    override suspend fun await(): TokenInfo? = refreshTokenInfo()
}
