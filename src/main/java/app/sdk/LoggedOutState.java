/*
 * The singleton state for when there is no session. The private constructor keeps INSTANCE the
 * only one, so identity checks work.
 */
package app.sdk;

/** The state with no session. */
public final class LoggedOutState extends AccountStore {
    public static final LoggedOutState INSTANCE = new LoggedOutState();

    private LoggedOutState() {
    }

    @Override
    public String toString() {
        return "LoggedOutState";
    }
}
