package app.sdk;

/** A user's session while the app is locked; unlocking starts the session again (SessionManager.updateSession). */
public final class LockedUserState extends AccountStore {
    public final UserSession session;

    public LockedUserState(UserSession session) {
        this.session = session;
    }

    @Override
    public String toString() {
        return "LockedUserState(session=" + session + ")";
    }
}
