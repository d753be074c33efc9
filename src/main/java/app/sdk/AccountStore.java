package app.sdk;

/** A session state held by SessionManager: no session (LoggedOutState) or a user's session. */
public abstract class AccountStore {
}
