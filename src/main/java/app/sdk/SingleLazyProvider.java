/*
 * Lazy provider that, when invoked, gets the session manager from the stored scope, resolves the
 * scope from that manager's state, and returns the bills repository from that scope. All of this
 * happens on each invocation, not at construction.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SingleLazyProvider extends Lambda implements Function0 {
    public final Scope2 $this_single;

    public SingleLazyProvider(Scope2 scope2) {
        super(0);
        this.$this_single = scope2;
    }

    @Override
    public final Object invoke() {
        ClassTokenFactory factory = ClassTokens.factory;
        return SdkUtils.getScopeFromState((SessionManager) this.$this_single.get(null, factory.tokenFor(SessionManager.class), null)).get(null, factory.tokenFor(BillsRepository.class), null);
    }
}
