package app.sdk;
import kotlinx.coroutines.flow.Flow;

/** The log-in requests (AuthRepositoryImpl): a password reset e-mail and the log in itself. */
public interface RequestFactory {
    Flow<Resource<kotlin.Unit>> requestPasswordReset(String src);

    /** Logs in with the e-mail and password: the tokens the server answers. */
    Flow<Resource<TokenInfo>> login(String src, Password csp);
}
