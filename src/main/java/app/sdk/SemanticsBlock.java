package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SemanticsBlock extends rg6 implements a54 {
    /**
     * One shared instance; invoke casts its argument to lq9 and always returns rdb.a.
     */
    public static final SemanticsBlock INSTANCE = new SemanticsBlock(1);

    @Override
    public final Object invoke(Object it) {
        Intrinsics.checkNotNullParameter((lq9) it, "$this$semantics");
        return rdb.a;
    }

    public SemanticsBlock(int i) {
        super(i);
    }
}
