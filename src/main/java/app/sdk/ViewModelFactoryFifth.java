package app.sdk;

import android.app.Application;

/**
 * Builds RoundUpsMoreInfoViewModel from Application and Logger only, both from the receiver scope.
 * The parameters holder is only null-checked.
 */
public final class ViewModelFactoryFifth extends Lambda implements Function2 {

    static public final ViewModelFactoryFifth INSTANCE = new ViewModelFactoryFifth(2);

    public ViewModelFactoryFifth(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        Scope viewModel = (Scope) receiver;
        ParametersHolder parametersHolder = (ParametersHolder) parameters;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "it");
        ReflectionFactory factory = Reflection.factory;
        return new RoundUpsMoreInfoViewModel((Application) viewModel.get(null, factory.getOrCreateKotlinClass(Application.class), null), (Logger) viewModel.get(null, factory.getOrCreateKotlinClass(Logger.class), null));
    }
}
