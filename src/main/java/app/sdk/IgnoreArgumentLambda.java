package app.sdk;

public final class IgnoreArgumentLambda extends Lambda implements Function1<Subscription, Unit> {
    public static final IgnoreArgumentLambda INSTANCE = new IgnoreArgumentLambda(1);

    public IgnoreArgumentLambda(int i) {
        super(i);
    }

    @Override // app.sdk.Function1
    public final Unit invoke(Subscription subscription) {
        Intrinsics.checkNotNullParameter(subscription, "it");
        return Unit.INSTANCE;
    }
}
