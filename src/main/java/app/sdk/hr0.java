/*
 * Runs the setup of a disposable effect. It adds the entry to the owner's cb7 collection through
 * c, then returns a gr0 built from the same owner and entry as the effect's result.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class hr0 extends Lambda implements Function1 {
    public final er0 d;
    public final kr0 e;

    public hr0(er0 owner, kr0 entry) {
        d = owner;
        e = entry;
        super(1);
    }

    @Override
    public final Object invoke(Object scope) {
        Intrinsics.checkNotNullParameter((fz2) scope, "$this$DisposableEffect");
        er0 owner = this.d;
        cb7<kr0> entries = ((fr0) owner).a;
        kr0 entry = this.e;
        entries.c(entry);
        return new gr0(owner, entry);
    }
}
