package app.sdk

/** A successful log in: the user, their activation step and the tokens, for the session to start with. */
data class UserInfoAndToken(
    val userInfo: AgreementState,
    val sessionInfo: ActivationStep,
    val accessToken: String,
    val refreshToken: String,
)

/** Joins the user loaded after the log in to the tokens that log in gave. */
class TokenInfoAttacher(private val tokenInfo: TokenInfo) : (UserInfo) -> UserInfoAndToken {
    override fun invoke(userInfo: UserInfo) =
        UserInfoAndToken(userInfo.user, userInfo.activationStep, tokenInfo.accessToken, tokenInfo.refreshToken)
}
