package app.sdk

/** The access token sent with API calls and the refresh token that renews it. */
data class TokenInfo(val accessToken: String, val refreshToken: String)
