/*
 * Two-argument function object that calls StateContent.render again with the state, content and
 * change flags captured at construction. Its own second argument is only unboxed. The stored flags
 * are passed with the lowest bit set, so 4 becomes 5 and 5 stays 5.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ContentInvoker extends Lambda implements Function2 {
    public final int $$changed;
    public final Function2<Composer2, Integer, Unit> $content;
    public final HostState $state;

    public ContentInvoker(HostState state, Function2<? super Composer2, ? super Integer, Unit> content, int changed) {
        super(2);
        this.$state = state;
        this.$content = (Function2<Composer2, Integer, Unit>) content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer2 composer2 = (Composer2) composerArg;
        ((Number) changedArg).intValue();
        StateContent.render(this.$state, this.$content, composer2, this.$$changed | 1);
        return Unit.INSTANCE;
    }
}
