package app.sdk;

public final class NoOpLambda extends LambdaBase implements UnaryFunction {
    public static final NoOpLambda instance = new NoOpLambda(1);

    /**
     * Casts to BillGroup, so other types fail, and then returns Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        BillGroup billGroup = (BillGroup) obj;
        return UnitValue.INSTANCE;
    }

    public NoOpLambda(int arity) {
        super(arity);
    }
}
