/*
 * Suspendable callable that passes the view model's client, the token's agreement state and the
 * current input text to the login service.
 */
package app.sdk

class LoginRequestCoroutine(private val viewModel: CreateAccountPasswordViewModel) {

    suspend operator fun invoke(
        userInfoAndToken: UserInfoAndToken
    ) {
        LoginService.login(
            viewModel.launchDarklyClient,
            userInfoAndToken.agreementState,
            requireNotNull(viewModel.inputProvider.currentText())
        )
    }
}
