/*
 * Lazy initializer that runs the given computation. When the result is itself a base member scope,
 * it returns what that scope's unwrap gives instead.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LazyScopeInitializer extends Lambda implements Function0 {
    public final Function0<MemberScope> computation;

    public LazyScopeInitializer(Function0<? extends MemberScope> function0) {
        super(0);
        this.computation = (Function0<MemberScope>) function0;
    }

    @Override
    public final Object invoke() {
        MemberScope memberScope = (MemberScope) this.computation.invoke();
        if (memberScope instanceof BaseMemberScope) {
            memberScope = ((BaseMemberScope) memberScope).unwrap();
        }
        // Scopes of any other type are returned exactly as computed.
        return memberScope;
    }
}
