package app.sdk

/** Where the session's API tokens are kept (AuthTokenManagerImpl). */
interface AccessTokenStore {
    fun saveTokens(tokenInfo: TokenInfo?)

    fun getTokens(): TokenInfo?
}
