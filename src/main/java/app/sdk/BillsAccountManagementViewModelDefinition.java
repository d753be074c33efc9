/*
 * Builds a BillsAccountManagementViewModel for Koin from one caller-supplied Boolean and nine
 * resolved values. Application and Logger4 come from the receiver scope. ImageLoader,
 * BillsRepository, AccountsRepository, BiometricManager, CardDetailsImageFetcher, FlagStore and a
 * region String come from the session scope that SdkUtils.getScopeFromState returns for the
 * SessionManager. Every lookup except Logger4 runs in the order written, before the constructor
 * call; Logger4 is resolved as the last argument.
 */
package app.sdk;
import coil.ImageLoader;

import android.app.Application;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

public final class BillsAccountManagementViewModelDefinition extends Lambda implements Function2 {
    public static final BillsAccountManagementViewModelDefinition INSTANCE = new BillsAccountManagementViewModelDefinition(2);

    public BillsAccountManagementViewModelDefinition(int i) {
        super(i);
    }

    @Override
    public Object invoke(Object receiver, Object parameters) {
        return invoke((Scope) receiver, (ParametersHolder) parameters);
    }

    public final BillsAccountManagementViewModel invoke(Scope scope, ParametersHolder params) {
        Intrinsics.checkNotNullParameter(scope, "$this$viewModel");
        // The quoted string only labels the holder in the failure message; a null holder fails
        // here, before any lookup.
        Intrinsics.checkNotNullParameter(params, "<name for destructuring parameter 0>");
        // Index 0 must hold a Boolean: another type fails the cast, and a null element throws on
        // booleanValue(). Passing parametersOf(true) gives booleanValue = true, which the
        // constructor receives eighth.
        boolean booleanValue = ((Boolean) params.elementAt(0, Reflection.getOrCreateKotlinClass(Boolean.class))).booleanValue();
        Application application = (Application) scope.get(Reflection.getOrCreateKotlinClass(Application.class), null, null);
        ImageLoader imageLoader = (ImageLoader) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(ImageLoader.class), null, null);
        BillsRepository billsRepository = (BillsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BillsRepository.class), null, null);
        AccountsRepository accountsRepository = (AccountsRepository) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(AccountsRepository.class), null, null);
        // BiometricManager is resolved before CardDetailsImageFetcher but passed after it; the
        // constructor takes the fetcher fifth and the biometric manager sixth.
        BiometricManager biometricManager = (BiometricManager) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(BiometricManager.class), null, null);
        CardDetailsImageFetcher cardDetailsImageFetcher = (CardDetailsImageFetcher) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(CardDetailsImageFetcher.class), null, null);
        FlagStore flagStore = (FlagStore) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
        // regionKey selects one String binding in the session scope; without the qualifier the
        // lookup would target an unqualified String definition instead. The resulting region is
        // passed ninth, after the Boolean.
        Qualifier qualifier = HttpClientFactory.regionKey;
        String str = (String) SdkUtils.getScopeFromState((SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(String.class), qualifier, null);
        return new BillsAccountManagementViewModel(application, imageLoader, billsRepository, accountsRepository, cardDetailsImageFetcher, biometricManager, flagStore, booleanValue, str, (Logger4) scope.get(Reflection.getOrCreateKotlinClass(Logger4.class), null, null));
    }
}
