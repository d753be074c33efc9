package app.sdk

/** The session's API tokens (AuthTokenManagerImpl): log in, refresh, and the stored pair. */
interface AuthTokenManager {
    suspend fun refreshTokenInfo(): TokenInfo?

    suspend fun login(email: String, password: Password): TokenInfo

    fun saveTokens(tokenInfo: TokenInfo?)

    fun getTokens(): TokenInfo?
}
