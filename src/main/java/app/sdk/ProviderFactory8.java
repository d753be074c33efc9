/*
 * Provider that builds a different object on every get, chosen by providerId and drawn from three
 * injected providers. Id 0 builds a SessionRepository from a session state, collection and
 * settings; id 1 a DocumentRepository with the default clock; any other id a MessageReporter with
 * a fresh PaintFactory and a timestamp source. Nothing is cached, so each call returns a new
 * instance.
 */
package app.sdk;

public final class ProviderFactory8 implements Provider2 {
    public final int providerId;
    public final Provider4 firstProvider;
    public final Provider4 secondProvider;
    public final Provider4 thirdProvider;

    public ProviderFactory8(Provider4 firstProvider, Provider4 secondProvider, Provider4 thirdProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // Any id other than 0 or 1, e.g. 2 or 7, falls to the MessageReporter branch.
        switch (this.providerId) {
            case 0:
                // The first provider must be a HolderProvider here; it is read through provide,
                // not get.
                SessionState session = ((HolderProvider) this.firstProvider).provide();
                OneShotCollection sessionCollection = (OneShotCollection) this.secondProvider.get();
                Settings settings = (Settings) this.thirdProvider.get();
                return new SessionRepository(session, sessionCollection, settings);
            case 1:
                DocumentHolder documentHolder = (DocumentHolder) this.firstProvider.get();
                Poller poller = (Poller) this.secondProvider.get();
                Clock clock = ClockDefaults.DEFAULT;
                CollectionUtils.checkNotNull(clock);
                return new DocumentRepository(documentHolder, poller, clock);
            default:
                ChannelHelper channelHelper = (ChannelHelper) this.firstProvider.get();
                PaintFactory paint = new PaintFactory();
                // The third provider must be a TimestampProvider here, or the cast throws
                // ClassCastException.
                Timestamp messageTimestampFactory = ((TimestampProvider) this.thirdProvider).get();
                return new MessageReporter(channelHelper, paint, messageTimestampFactory);
        }
    }
}
