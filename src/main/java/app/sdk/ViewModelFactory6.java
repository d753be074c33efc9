package app.sdk;

import android.app.Application;

public final class ViewModelFactory6 extends Lambda implements Function2 {
    public static final ViewModelFactory6 INSTANCE = new ViewModelFactory6(2);

    public ViewModelFactory6(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Scope2 viewModel = (Scope2) obj;
        ParamHolder params = (ParamHolder) obj2;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(params, "it");
        // The holder is null-checked but never read. RepaymentRepository is the only dependency
        // taken from the SessionManager's state scope; Application and Logger4 come straight from
        // the given scope.
        return new RepaymentPlanSuccessViewModel((Application) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Application.class), null), (RepaymentRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).resolve(null, Reflection.factory.getOrCreateKotlinClass(RepaymentRepository.class), null), (Logger4) viewModel.resolve(null, Reflection.factory.getOrCreateKotlinClass(Logger4.class), null));
    }
}
