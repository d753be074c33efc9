package app.sdk

import com.minolia.api.user.json.ForgotPasswordRequestBody
import kotlinx.coroutines.flow.Flow

/** The log-in requests on the auth and user APIs; the log in stores the tokens it gets. */
class AuthRepositoryImpl(
    private val authTokenManager: AuthTokenManager,
    private val userApi: UserApi,
) : RequestFactory {
    override fun requestPasswordReset(src: String): Flow<Resource<Unit>> =
        asFlow { resourceFromResponse { userApi.requestPasswordReset(ForgotPasswordRequestBody(src)) } }

    override fun login(src: String, csp: Password): Flow<Resource<TokenInfo>> =
        asFlow { authTokenManager.login(src, csp) }
}
