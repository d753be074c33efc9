package app.sdk;

import android.app.Application;

/**
 * Builds a CreateJarGoalAmountViewModel from four positional values: Integer, CreateJarType,
 * JarId, Boolean.
 */
public final class ViewModelFactoryD1 extends Lambda implements Function2 {
    public static final ViewModelFactoryD1 INSTANCE = new ViewModelFactoryD1(2);

    public ViewModelFactoryD1(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CreateJarGoalAmountViewModel createJarGoalAmountViewModel;
        Scope2 scope2 = (Scope2) obj;
        ParamHolder paramHolder = (ParamHolder) obj2;
        Intrinsics.f(scope2, "$this$viewModel");
        Intrinsics.f(paramHolder, "<name for destructuring parameter 0>");
        // Position 0 is unboxed through Number, so a null there throws NullPointerException.
        int intValue = ((Number) paramHolder.get(0, Reflection.a.b(Integer.class))).intValue();
        CreateJarType createJarType = (CreateJarType) paramHolder.get(1, Reflection.a.b(CreateJarType.class));
        JarId jarId = (JarId) paramHolder.get(2, Reflection.a.b(JarId.class));
        // Assigning to a boolean unboxes the value, so a null at position 3 throws
        // NullPointerException.
        boolean booleanValue = (Boolean) paramHolder.get(3, Reflection.a.b(Boolean.class));
        createJarGoalAmountViewModel = new CreateJarGoalAmountViewModel((Application) scope2.get(null, Reflection.a.b(Application.class), null), intValue, createJarType, jarId, booleanValue, (JarsRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(JarsRepository.class), null), (CurrencyRepository) SdkUtils.getScope((SessionManager) scope2.get(null, Reflection.a.b(SessionManager.class), null)).get(null, Reflection.a.b(CurrencyRepository.class), null), (Logger4) scope2.get(null, Reflection.a.b(Logger4.class), null));
        return createJarGoalAmountViewModel;
    }
}
