/*
 * Two-argument callback that picks one of its numeric arguments, the second when useSecondValue is
 * set. It launches a coroutine in the given scope that runs a LazyScrollAction with that value,
 * then returns true.
 */
package app.sdk;

public final class SliderValueLambda extends LambdaBase implements BinaryFunction {
    public final boolean useSecondValue;
    public final LaunchScope scope;
    public final ScrollController scrollController;

    public SliderValueLambda(boolean useSecondValue, LaunchScope scope, ListScrollController scrollController) {
        super(2);
        this.useSecondValue = useSecondValue;
        this.scope = scope;
        this.scrollController = scrollController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float secondValue = ((Number) obj2).floatValue();
        float value = ((Number) obj).floatValue();
        if (this.useSecondValue) {
            value = secondValue;
        }
        CoroutineLauncher.launch(this.scope, null, null, new LazyScrollAction(this.scrollController, value, null), 3);
        return Boolean.TRUE;
    }
}
