package app.sdk;

import android.app.Application;
import android.app.DownloadManager;

public final class ViewModelFactory142 extends rg6 implements o54 {
    public static final ViewModelFactory142 INSTANCE = new ViewModelFactory142(2);

    @Override
    public final Object invoke(Object object, Object object2) {
        xh9 scope2 = (xh9) object;
        xh2 paramHolder = (xh2) object2;
        rf5.f(scope2, "$this$viewModel");
        rf5.f(paramHolder, "<name for destructuring parameter 0>");
        // Index 0 must be a non-null Boolean, since null fails on unboxing with
        // NullPointerException.
        boolean booleanValue = ((Boolean) paramHolder.a(0, g09.a.b(Boolean.class))).booleanValue();
        Application application = (Application) scope2.b(null, g09.a.b(Application.class), null);
        // DownloadManager comes from scope2 directly, as do Application and SessionManager.
        DownloadManager downloadManager = (DownloadManager) scope2.b(null, g09.a.b(DownloadManager.class), null);
        SessionManager sessionManager = (SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null);
        // Resolved before the call but passed eighth, after UserRepository2. Its SessionManager
        // lookup repeats the one on the line above.
        BackgroundFlowKeyProvider backgroundFlowKeyProvider = (BackgroundFlowKeyProvider) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(BackgroundFlowKeyProvider.class), null);
        // Three session-scoped repositories are looked up inline here, each repeating the
        // SessionManager lookup.
        return new FundAccountDirectDepositViewModel(application,
                booleanValue,
                downloadManager,
                sessionManager,
                (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(AccountsRepository.class), null),
                (QuoteRepository) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(QuoteRepository.class), null),
                (UserRepository2) SdkUtils.getScopeFromState((SessionManager) scope2.b(null, g09.a.b(SessionManager.class), null)).b(null, g09.a.b(UserRepository2.class), null),
                backgroundFlowKeyProvider,
                (Logger4) scope2.b(null, g09.a.b(Logger4.class), null));
    }

    public ViewModelFactory142(int i) {
        super(i);
    }
}
