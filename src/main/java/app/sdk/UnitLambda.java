/*
 * A shared, stateless function that accepts a Configuration.Builder, checks that it is non-null,
 * changes nothing on it and returns Unit.
 */
package app.sdk;

public final class UnitLambda extends Lambda implements Function1 {
    public static final UnitLambda INSTANCE = new UnitLambda(1);

    public UnitLambda(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj) {
        Configuration.Builder builder = (Configuration.Builder) obj;
        Intrinsics.checkNotNullParameter(builder, "$this$invoke");
        return Unit.INSTANCE;
    }
}
