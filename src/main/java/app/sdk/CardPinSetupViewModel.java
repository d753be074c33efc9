package app.sdk;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public final class CardPinSetupViewModel extends ResourceViewModel {
    public final EventChannel error;
    public final EventChannel loading;
    public final EventChannel result;
    public final EventChannel resultEvents;
    public final EventChannel<Destination> destination;
    public final EventChannel<Destination> destinationEvents;
    /** The root's name for the destination channel: the first screen is sent through it. */
    public final EventChannel<Destination> navigationEvents;

    /**
     * Kinds of navigation target. BasiqUrl compares by url, and Started and Failed are single
     * shared instances compared by identity.
     */
    public abstract static class Destination {

        public static final class BasiqUrl extends Destination {
            public final String url;

            public BasiqUrl(String str) {
                super();
                Intrinsics.checkNotNullParameter(str, "url");
                this.url = str;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof BasiqUrl)) {
                    return false;
                }
                BasiqUrl basiqUrl = (BasiqUrl) obj;
                return Intrinsics.areEqual(this.url, basiqUrl.url);
            }

            @Override
            public final int hashCode() {
                return this.url.hashCode();
            }

            @Override
            public final String toString() {
                // Prints as "Basiq(url=...)". The prefix differs from the class name.
                return StringBuilders.appendAndClose(new StringBuilder("Basiq(url="), this.url, ')');
            }
        }

        public static final class Started extends Destination {
            public static final Started INSTANCE = new Started();
        }

        public static final class Failed extends Destination {
            public static final Failed INSTANCE = new Failed();
        }
    }

    public CardPinSetupViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        EventChannel createChannel = FlowFieldUtils.createChannel();
        this.loading = createChannel;
        this.error = createChannel;
        this.result = FlowFieldUtils.createChannel();
        // resultEvents refers to the same channel as result, so collectors of either see the same
        // events.
        this.resultEvents = this.result;
        this.destination = FlowFieldUtils.createChannel();
        // destinationEvents likewise refers to the destination channel itself.
        this.destinationEvents = this.destination;
        this.navigationEvents = this.destination;
    }

    /** The prompt's connect button: the bank's consent page opens at the link's url. */
    public final void navigateToConnect(String url) {
        this.destination.tryEmit(new Destination.BasiqUrl(url));
    }

    /** The prompt's manual button: the screen where the bank account is typed in. */
    public final void onManualConnect() {
        this.destination.tryEmit(Destination.Started.INSTANCE);
    }

    /** A synced bank connection ends the flow with the linked id (the "account" result). */
    public final void dismissWithAccount(String accountId) {
        this.result.tryEmit(accountId);
    }

    /** A synced connection that hands nothing back ends the flow. */
    public final void onAccountConnected() {
        this.result.tryEmit(null);
    }

    /** A typed-in bank account ends the flow with its contact details id (the "contact-details" result). */
    public final void onAccountSelected(String detailsId) {
        this.error.tryEmit(detailsId);
    }
}
