/*
 * After login, passes the client, the user info and the current email to EmailUpdater, and throws
 * if no email is set.
 */
package app.sdk

class LoginAndUpdateEmailLambda(
    private val viewModel: CreateAccountPasswordViewModel,
) : suspend (LoginResult) -> Unit {
    override suspend fun invoke(result: LoginResult) {
        EmailUpdater.loginAndUpdate(
            viewModel.ldClient,
            result.userInfo,
            requireNotNull(viewModel.email.current),
        )
    }
}
