/*
 * Provider that reads a set of bindings from the wrapped provider on each get call and wraps it in
 * a new BindingSet.
 */
package app.sdk;

import java.util.Set;

public final class ProviderSetFactory implements Provider2 {
    public final Provider4<Set<Binding<Element>>> provider;

    public ProviderSetFactory(Provider1 provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        Set set = ((Provider1)this.provider).get();
        return new BindingSet(set);
    }
}
