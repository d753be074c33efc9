package mdi.sdk;

import android.app.Application;

public final class NamedViewModelFactory extends Lambda implements Function2 {
    public static final NamedViewModelFactory INSTANCE = new NamedViewModelFactory(2);

    public NamedViewModelFactory(int i) {
        super(i);
    }

    @Override
    public final Object invoke(Object receiver, Object argument) {
        Scope2 viewModel = (Scope2) receiver;
        ParamHolder parametersHolder = (ParamHolder) argument;
        Intrinsics.checkNotNullParameter(viewModel, "$this$viewModel");
        Intrinsics.checkNotNullParameter(parametersHolder, "<name for destructuring parameter 0>");
        // The caller's String at position 0 becomes the third constructor argument.
        String str = (String) parametersHolder.get(0, Reflection.factory.b(String.class));
        Application application = (Application) viewModel.get(null, Reflection.factory.b(Application.class), null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) viewModel.get(null, Reflection.factory.b(SessionManager.class), null)).get(null, Reflection.factory.b(AccountsRepository.class), null);
        // The ImageLoader comes from the receiver scope under
        // HttpClientFactory.imageLoaderQualifier. Dropping the qualifier would request a different
        // binding.
        return new ImageViewModel(application, (ImageLoader) viewModel.get(null, Reflection.factory.b(ImageLoader.class), HttpClientFactory.imageLoaderQualifier), str, accountsRepository, (Logger4) viewModel.get(null, Reflection.factory.b(Logger4.class), null));
    }
}
