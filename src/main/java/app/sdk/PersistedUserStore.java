/*
 * Keeps the app's account state in a flow and mirrors it to SharedPreferences so a signed-in user
 * survives restarts. The constructor reads the stored region and user JSON and seeds the flow with
 * either Authenticated or SignedOut. Every later transition goes through setState. setState writes
 * or removes the stored user, closes the old dependency scope when the scope id changes, and only
 * then publishes the new state. The region is stored under its own key, separate from the user.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;

import com.minolia.douughapp.logging.Event;
import com.minolia.douughapp.session.PersistedUser;

import java.io.IOException;
import java.util.Arrays;

public final class PersistedUserStore implements SessionManager {
    public final SharedPreferences preferences;
    public final JsonCodec<PersistedUser> userAdapter;
    public String region;
    public final ExchangeFlow state;

    public PersistedUserStore(SharedPreferences preferences, Logger2 logger, JsonFactory moshi) {
        Address2 address;
        PersistedUser persistedUser;
        Intrinsics.checkNotNullParameter(preferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(logger, "logger");
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.preferences = preferences;
        this.userAdapter = moshi.adapter(PersistedUser.class);
        // An absent region reads as AU. signOut stores null under this key, so the next
        // construction reads AU again, even though getRegion returned null in the meantime.
        this.region = preferences.getString("persisted_region", "AU");
        String storedUserJson = preferences.getString("persisted_user", null);
        if (storedUserJson == null) {
            persistedUser = null;
        } else {
            try {
                JsonBuffer jsonBuffer = new JsonBuffer();
                jsonBuffer.writeUtf8(storedUserJson);
                BufferedJsonReader jsonReader = new BufferedJsonReader(jsonBuffer);
                Object fromJson = this.userAdapter.read(jsonReader);
                // A strict adapter must consume the whole string, so any content after the object
                // counts as a parse failure.
                if (!this.userAdapter.isLenient() && jsonReader.peek() != JsonStream.JsonToken.END_DOCUMENT) {
                    throw new JsonDataException("JSON document was not fully consumed.");
                }
                persistedUser = (PersistedUser) fromJson;
            } catch (Exception ex) {
                // Any parse failure is logged three ways: as a message, an error and an exception
                // report. The store then starts signed out instead of failing.
                Event[] events = Arrays.copyOf(new Event[]{new MessageEvent("Error deserializing persisted user"),
                        new ErrorEvent("Error deserializing persisted user", ex),
                        new ExceptionReportEvent("Error deserializing persisted user", ex)}, 3);
                logger.log(new LogEvent(events));
                persistedUser = null;
            }
        }

        if (persistedUser == null) {
            this.state = StateFlowFactory.create(SignedOut.INSTANCE);
        } else {
            // A name is kept only when both the first and last names were stored; a missing middle
            // name alone does not drop it.
            if (persistedUser.firstName != null && persistedUser.lastName != null) {
                address = new Address2(persistedUser.firstName, persistedUser.middleName, persistedUser.lastName);
            } else {
                address = null;
            }
            // Whatever state was persisted, a restored user always starts as Authenticated, so an
            // activation in progress at shutdown is not restored as an activation.
            this.state = StateFlowFactory.create(new Authenticated(new AuthenticatedUser(persistedUser.userId, address, persistedUser.email)));
        }
    }

    @Override
    public final void resumeActivation() {
        AccountStore currentState = (AccountStore) this.state.getValue();
        // Resuming turns a paused activation back into a session with hasSetAppLock true. Any
        // other state is left unchanged.
        if (currentState instanceof PausedActivation) {
            PausedActivation pausedActivation = (PausedActivation) currentState;
            setState(new UserSession(pausedActivation.user, pausedActivation.activationProgressStep, true));
        }
    }

    @Override
    public final void pauseActivation() {
        AccountStore currentState = (AccountStore) this.state.getValue();
        if (currentState instanceof UserSession) {
            UserSession userSession = (UserSession) currentState;
            // Only a session whose app lock is set can be paused; in any other state this is a
            // no-op.
            if (userSession.hasSetAppLock) {
                setState(new PausedActivation(userSession.user, userSession.activationProgressStep));
            }
        }
    }

    @Override
    public final void signOut() {
        setState(SignedOut.INSTANCE);
        // Sign-out also removes the stored region, leaving getRegion null until a new region is
        // set.
        setRegion(null);
    }

    @Override
    public final ExchangeFlow getState() {
        return this.state;
    }

    @Override
    public final boolean cancelActivation() {
        AccountStore currentState = (AccountStore) this.state.getValue();
        if (currentState instanceof UserSession) {
            UserSession userSession = (UserSession) currentState;
            // A session with the app lock set becomes Authenticated, and the method returns true.
            // user.getUrl() fills the id slot and getTitle() fills the email slot, in the same
            // order as at construction. Any other state returns false and is left unchanged.
            if (userSession.hasSetAppLock) {
                AgreementState user = userSession.user;
                setState(new Authenticated(new AuthenticatedUser(user.getUrl(), SignUpStatusKt.getRejectionInfo(user), user.getTitle())));
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setRegion(String region) {
        SharedPreferences sharedPreferences = this.preferences;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "editor");
        String key = "persisted_region";
        editor.putString(key, region);
        // apply writes to disk asynchronously, but the field is updated at once, so getRegion
        // returns the new value immediately.
        editor.apply();
        this.region = region;
    }

    @Override
    public final void startActivation(AgreementState agreementState, ActivationStep activationStep, boolean hasSetAppLock) {
        Intrinsics.checkNotNullParameter(agreementState, "user");
        Intrinsics.checkNotNullParameter(activationStep, "activationProgressStep");
        // The current state is not checked; whatever it is, it is replaced by the new session.
        setState(new UserSession(agreementState, activationStep, hasSetAppLock));
    }

    @Override
    public final String getRegion() {
        return this.region;
    }

    public final void setState(AccountStore newState) {
        Address2 address;
        PersistedUser persistedUser = null;
        // persistedUser stays null for SignedOut and for a UserSession without an app lock, so
        // both remove the stored user. A session is persisted only once its app lock is set.
        if (!(newState instanceof SignedOut)) {
            if (newState instanceof UserSession) {
                UserSession userSession = (UserSession) newState;
                if (userSession.hasSetAppLock) {
                    AgreementState user = userSession.user;
                    address = SignUpStatusKt.getRejectionInfo(user);
                    persistedUser = new PersistedUser(
                            user.getUrl(),
                            address != null ? address.firstName : null,
                            address != null ? address.middleName : null,
                            address != null ? address.lastName : null,
                            user.getTitle()
                    );
                }
            } else if (newState instanceof PausedActivation) {
                PausedActivation pausedActivation = (PausedActivation) newState;
                address = SignUpStatusKt.getRejectionInfo(pausedActivation.user);
                AgreementState user = pausedActivation.user;
                // A paused activation is persisted regardless of any flag.
                persistedUser = new PersistedUser(
                        user.getUrl(),
                        address != null ? address.firstName : null,
                        address != null ? address.middleName : null,
                        address != null ? address.lastName : null,
                        user.getTitle()
                );
            } else if (newState instanceof Authenticated) {
                AuthenticatedUser authenticatedUser = ((Authenticated) newState).user;
                Address2 address2 = authenticatedUser.address;
                persistedUser = new PersistedUser(
                        authenticatedUser.userId,
                        address2 != null ? address2.firstName : null,
                        address2 != null ? address2.middleName : null,
                        address2 != null ? address2.lastName : null,
                        authenticatedUser.email
                );
            } else {
                // States outside the four handled kinds end in UnmatchedBranchException before
                // anything is written.
                throw new UnmatchedBranchException();
            }
        }

        SharedPreferences sharedPreferences = this.preferences;
        if (persistedUser == null) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            String key = "persisted_user";
            editor.remove(key);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "editor");
            String key = "persisted_user";
            String json;
            JsonCodec<PersistedUser> jsonCodec = this.userAdapter;
            JsonBuffer buffer = new JsonBuffer();
            try {
                // An IOException while writing the JSON surfaces as an AssertionError, so setState
                // declares no checked exception.
                jsonCodec.write(new BufferedJsonWriter(buffer), persistedUser);
                json = buffer.readUtf8();
            } catch (IOException exception) {
                throw new AssertionError(exception);
            }
            editor.putString(key, json);
            editor.apply();
        }

        ExchangeFlow flow = this.state;
        AccountStore currentState = (AccountStore) flow.getValue();
        String oldScopeId = SdkUtilsRest.scopeIdOf(currentState);
        String newScopeId = SdkUtilsRest.scopeIdOf(newState);
        // Intrinsics.areEqual compares the two ids null-safely. Only when they differ is the old
        // state's scope closed, under its own lock, and its id removed from the registry store. So
        // a transition that keeps the same scope id leaves that scope alive.
        if (!Intrinsics.areEqual(oldScopeId, newScopeId)) {
            app.sdk.DependencyScope koinScope2 = SdkUtilsRest.getKoinScope(currentState);
            ScopeCloser closer = new ScopeCloser(koinScope2);
            synchronized (koinScope2) {
                closer.invoke();
            }
            app.sdk.ScopeRegistry registry = koinScope2.registry;
            String id = koinScope2.scopeId;
            Intrinsics.checkNotNullParameter(id, "scopeId");
            app.sdk.ScopeStore store = registry.store;
            store.scopes.remove(id);
        }

        // The flow is updated last, after storage and scope cleanup, so collectors see the new
        // state only after the old scope is closed.
        flow.setValue(newState);
    }
}
