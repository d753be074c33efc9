/*
 * A one-argument function that takes a DisposableScope and returns a DisposableEffectResult2
 * holding the observer store and observer captured at construction. The scope is only cast and
 * null-checked.
 */
package app.sdk;

public final class DisposableEffectFactory extends Lambda implements Function1 {
    public final ObserverStore<Object> observer$delegate;
    public final ObserverStore<Object>.Observer<Object, Object> value;

    public DisposableEffectFactory(ObserverStore<Object> delegate, ObserverStore<Object>.Observer<Object, Object> value2){
        super(1);
        this.observer$delegate = delegate;
        this.value = value2;
    }

    @Override
    public final Object invoke(Object scope){
        Intrinsics.checkNotNullParameter((DisposableScope) scope, "$this$DisposableEffect");
        return new DisposableEffectResult2(this.observer$delegate, this.value);
    }
}
