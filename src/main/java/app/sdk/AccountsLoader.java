/*
 * Builds a zero-argument loader that fetches accounts from the repository's source. Each call
 * reads the signed-in flag and the current user afresh, so it reflects the session at call time.
 * It passes the stored params and a copy of the stored filter whose context comes from the current
 * user.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AccountsLoader extends Lambda implements Function0 {
    public final AccountFilter filter;
    public final LoadParams params;
    public final AccountsRepository repository;
    public final SessionStore sessionStore;
    public final UserProvider userProvider;

    public AccountsLoader(AccountsRepository accountsRepository, LoadParams loadParams, SessionStore sessionStore, AccountFilter accountFilter, UserProvider userProvider) {
        super(0);
        this.repository = accountsRepository;
        this.params = loadParams;
        this.sessionStore = sessionStore;
        this.filter = accountFilter;
        this.userProvider = userProvider;
    }

    @Override
    public final Object invoke() {
        AccountsSource accountsSource = repository.source;
        LoadParams loadParams = params;
        boolean isSignedIn = sessionStore.isSignedIn();
        AccountFilter filter = this.filter;
        UserInfo userInfo = userProvider.getUserInfo();
        filter.getClass();
        // The context in the copied filter comes from the user info at call time. When there is no
        // user info the context is null, and the load still proceeds.
        return accountsSource.load(loadParams, isSignedIn, AccountFilter.copy(filter, null, null, userInfo == null ? null : userInfo.getContext(), 15));
    }
}
