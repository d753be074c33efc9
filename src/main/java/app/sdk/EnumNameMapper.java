/*
 * Function that turns a FeatureSource constant into its enum name. NAME_MAPPER is one shared
 * instance that callers can reuse.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnumNameMapper extends Lambda<String> implements Function1<FeatureSource, String> {
    /**
     * The argument 1 is the function's arity, matching the single parameter of invoke.
     */
    public static final EnumNameMapper NAME_MAPPER = new EnumNameMapper(1);

    public EnumNameMapper(int i) {
        super(i);
    }

    @Override
    public final String invoke(FeatureSource featureSource) {
        FeatureSource it = featureSource;
        Intrinsics.checkNotNullParameter(it, "");
        return it.name();
    }
}
