package app.sdk;

import android.app.Application;

/**
 * Builds a BillFrequencyPickerViewModel from four positional values: String, String, Boolean,
 * BillFrequency.
 */
public final class ViewModelFactoryD0 extends Lambda implements Function2 {
    public static final ViewModelFactoryD0 INSTANCE = new ViewModelFactoryD0(2);

    public ViewModelFactoryD0(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        BillFrequencyPickerViewModel billFrequencyPickerViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        // Positions 0 and 1 are both Strings, so the casts cannot detect them being swapped. Keep
        // this order in step with the caller.
        String str = (String) paramHolder.get(0, Reflection.a.b(String.class));
        String str2 = (String) paramHolder.get(1, Reflection.a.b(String.class));
        // The Boolean stays boxed and is passed to the constructor as is.
        Boolean bool = (Boolean) paramHolder.get(2, Reflection.a.b(Boolean.class));
        BillFrequency billFrequency = (BillFrequency) paramHolder.get(3, Reflection.a.b(BillFrequency.class));
        Application application = (Application) scope2.get(null, Reflection.a.b(Application.class), null);
        BillsRepository billsRepository = (BillsRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(BillsRepository.class), null);
        Logger4 logger4 = (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null);
        billFrequencyPickerViewModel = new BillFrequencyPickerViewModel(application, billsRepository, str, str2, bool, billFrequency, logger4);
        return billFrequencyPickerViewModel;
    }
}
