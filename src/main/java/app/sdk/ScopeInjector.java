/*
 * Looks up a FlagStore on each invoke. It first resolves a SessionScopeOwner from the
 * session-aware scope, then gets that owner's scope through SdkUtils, and finally resolves
 * FlagStore from that scope.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ScopeInjector extends Lambda implements Function0 {
    public final Scope2 $sessionAwareScope;

    public ScopeInjector(Scope2 scope2) {
        this.$sessionAwareScope = scope2;
        super(0);
    }

    @Override
    public final Object invoke() {
        KClass ownerClass = Reflection.getOrCreateKotlinClass(SessionScopeOwner.class);
        return SdkUtils.getScopeFromState((SessionScopeOwner) this.$sessionAwareScope.get(null, ownerClass, null)).get(null, Reflection.getOrCreateKotlinClass(FlagStore.class), null);
    }
}
