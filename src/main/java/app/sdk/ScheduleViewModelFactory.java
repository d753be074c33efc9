package app.sdk;

import android.app.Application;

import j$.time.LocalDate;

/**
 * Builds a CreateJarPortfolioDetailsViewModel from five positional values and a JarsRepository
 * resolved through SdkUtils.getScopeFromState.
 */
public final class ScheduleViewModelFactory extends rg6 implements o54 {
    public static final ScheduleViewModelFactory INSTANCE = new ScheduleViewModelFactory(2);

    public ScheduleViewModelFactory(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        xh9 $this$viewModel = (xh9) receiver;
        xh2 params = (xh2) parameters;
        rf5.f($this$viewModel, "$this$viewModel");
        rf5.f(params, "<name for destructuring parameter 0>");
        i09 reflection = g09.a;
        String str = (String) params.a(0, reflection.b(String.class));
        ImageOption imageOption = (ImageOption) params.a(1, reflection.b(ImageOption.class));
        JarDetailsResponse jarDetailsResponse = (JarDetailsResponse) params.a(2, reflection.b(JarDetailsResponse.class));
        CurrencyAmount currencyAmount = (CurrencyAmount) params.a(3, reflection.b(CurrencyAmount.class));
        // Position 4 is cast to j$.time.LocalDate, the type imported above, so the value there
        // must be of that class.
        LocalDate localDate = (LocalDate) params.a(4, reflection.b(LocalDate.class));
        // The five positional values follow JarsRepository in the same order they are read, 0 to
        // 4.
        return new CreateJarPortfolioDetailsViewModel((Application) $this$viewModel.b(null, reflection.b(Application.class), null), (JarsRepository) SdkUtils.getScopeFromState((SessionManager) $this$viewModel.b(null, reflection.b(SessionManager.class), null)).b(null, reflection.b(JarsRepository.class), null), str, imageOption, jarDetailsResponse, currencyAmount, localDate, (Logger4) $this$viewModel.b(null, reflection.b(Logger4.class), null));
    }
}
