/*
 * Member scope that hands the building of its real scope to a lazy value from the storage manager;
 * getScope asks that value on each call.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyMemberScope extends BaseMemberScope {
    public final LazyValue<MemberScope> lazyValue;

    public LazyMemberScope(StorageManager storageManager, Function0<? extends MemberScope> function0) {
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        this.lazyValue = storageManager.createLazyValue(new LazyScopeInitializer(function0));
    }

    @Override
    public final MemberScope getScope() {
        return (MemberScope) this.lazyValue.invoke();
    }
}
