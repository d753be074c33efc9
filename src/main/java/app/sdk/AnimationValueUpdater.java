/*
 * Runs once per animation frame on the animation scope and passes two things to the stored
 * two-argument callback: the current value, and the velocity converted back from vector form into
 * the value's own type.
 */
package app.sdk;

public final class AnimationValueUpdater extends Lambda implements Function1 {
    public final Function2<Object, Object, Unit> callback;
    public final VectorConverter<Object, Object> converter;

    public AnimationValueUpdater(ScrollStepUpdater scrollStepUpdater, VectorConverterImpl converterImpl) {
        super(1);
        this.callback = (Function2<Object, Object, Unit>) (Function2) scrollStepUpdater;
        this.converter = converterImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        AnimationScope animate = (AnimationScope) obj;
        Intrinsics.checkNotNullParameter(animate, "$this$animate");
        this.callback.invoke(animate.valueState.getValue(), this.converter.convertFromVector().invoke(animate.velocityVector));
        return Unit.INSTANCE;
    }
}
