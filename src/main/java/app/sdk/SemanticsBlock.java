package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SemanticsBlock extends Lambda implements Function1 {
    /**
     * One shared instance; invoke casts its argument to lq9 and always returns Unit.INSTANCE.
     */
    public static final SemanticsBlock INSTANCE = new SemanticsBlock(1);

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((lq9) it, "$this$semantics");
        return Unit.INSTANCE;
    }

    public SemanticsBlock(int i) {
        super(i);
    }
}
