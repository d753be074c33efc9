package app.sdk;

public final class RetryAction extends LambdaBase implements NoArgFunction {

    public final NoArgFunction<UnitValue> onRetry;

    public RetryAction(NoArgFunction<UnitValue> onRetry) {
        super(0);
        this.onRetry = onRetry;
    }

    /**
     * Runs the retry callback and returns the unit value.
     */
    @Override
    public final Object invoke() {
        this.onRetry.invoke();
        return UnitValue.INSTANCE;
    }
}
