package app.sdk;

public final class ActionDispatcher extends LambdaBase implements UnaryFunction {
    public final UnaryFunction<ActionList.Item, UnitValue> handler;

    public ActionDispatcher(UnaryFunction<ActionList.Item, UnitValue> handler) {
        super(1);
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object it) {
        // A null item is rejected. The handler's result is discarded, and Unit is always returned.
        Checks.checkParameterNotNull(it, "it");
        this.handler.invoke((ActionList.Item)it);
        return UnitValue.INSTANCE;
    }
}
