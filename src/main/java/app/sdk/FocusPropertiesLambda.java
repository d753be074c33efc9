/*
 * Focus-properties block that reports true to the given BooleanCallback unless the held focus
 * state's mode is 1, in which case it reports false.
 */
package app.sdk;

public final class FocusPropertiesLambda extends Lambda implements Function1 {
    public final FocusStateHolder focusState;

    public FocusPropertiesLambda(FocusStateHolder holder) {
        super(1);
        this.focusState = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        BooleanCallback booleanCallback = (BooleanCallback) obj;
        Intrinsics.checkNotNullParameter(booleanCallback, "$this$focusProperties");
        booleanCallback.onResult(!(this.focusState.getMode() == 1));
        return Unit.INSTANCE;
    }
}
