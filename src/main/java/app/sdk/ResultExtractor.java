/*
 * Shared function that returns a bills jar's result, giving null when the jar itself is null
 * instead of throwing.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResultExtractor extends Lambda implements Function1 {
    public static final ResultExtractor INSTANCE = new ResultExtractor(1);

    public ResultExtractor(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        HomeJars.BillsJar billsJar = (HomeJars.BillsJar) obj;
        if (billsJar != null) {
            return billsJar.result;
        }
        return null;
    }
}
