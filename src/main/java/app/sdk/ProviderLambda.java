/*
 * Each invoke returns the value that the held view-model holder resolves for
 * HolderKeys.DEFAULT_KEY.
 */
package app.sdk;

public final class ProviderLambda extends Lambda implements Function0 {
    public final ViewModelHolder delegate;

    public ProviderLambda(DefaultViewModelHolder holder) {
        super(0);
        this.delegate = holder;
    }

    @Override
    public final Object invoke() {
        return this.delegate.resolve(HolderKeys.DEFAULT_KEY).getValue();
    }
}
