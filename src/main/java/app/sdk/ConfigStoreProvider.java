/*
 * Supplies a new config store on each get, built from a review info fetched from the injected
 * provider at that moment.
 */
package app.sdk;

/** Builds a {@link ConfigStore} from the supplied value. */
public final class ConfigStoreProvider implements Provider2 {
    public final Provider<ReviewInfo2> reviewInfoProvider;

    public ConfigStoreProvider(Provider<ReviewInfo2> reviewInfoProvider) {
        this.reviewInfoProvider = reviewInfoProvider;
    }

    @Override

    public final Object get() {
        ReviewInfo2 reviewInfo;

        reviewInfo = this.reviewInfoProvider.get();

        return new ConfigStore(reviewInfo);
    }
}
