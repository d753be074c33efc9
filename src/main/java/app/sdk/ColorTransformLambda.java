package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ColorTransformLambda extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ColorTransformLambda INSTANCE = new ColorTransformLambda(1);

    public ColorTransformLambda(int i) {
        super(i);
    }

    /**
     * A null argument fails the not-null check before mapping. The result is the bills jar among
     * the jars, or null without one.
     */
    @Override
    public final Object invoke(Object o) {
        JarListState it = (JarListState) o;
        Intrinsics.checkNotNullParameter(it, "it");
        for (Jar jar : it.jars) {
            if (jar instanceof Jar.BillsJar) {
                return jar;
            }
        }
        return null;
    }
}
