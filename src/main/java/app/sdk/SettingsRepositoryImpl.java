/*
 * Settings repository built on session, API, currency and config dependencies, plus a settings
 * cache whose state flow starts out null. observeSettings waits for one session value and hands
 * the rest to SettingsFlatMapFlow, which is given this repository.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsRepositoryImpl
  implements SettingsRepository
{
  public final SessionManager sessionManager;
  
  public final SettingsApiService settingsApiService;
  
  public final CurrencyRepository currencyRepository;
  
  public final ItemSource remoteConfigManager;
  
  public final CacheFlowHolder<FundSettings> settingsStore;
  
  public SettingsRepositoryImpl(SessionManager sessionManager, SettingsApiService settingsApiService, CurrencyRepository currencyRepository, ItemSource remoteConfigManager)
  {
    Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
    Intrinsics.checkNotNullParameter(settingsApiService, "settingsApiService");
    Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
    Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
    this.sessionManager = sessionManager;
    this.settingsApiService = settingsApiService;
    this.currencyRepository = currencyRepository;
    this.remoteConfigManager = remoteConfigManager;
    // Starting at null means there are no cached settings until something stores them in the
    // holder.
    MutableStateFlow<FundSettings> localMutableStateFlow2 = StateFlowFactory.create(null);
    this.settingsStore = new CacheFlowHolder<>(localMutableStateFlow2);
  }
  
  @Override
  public final Flow observeSettings()
  {
    MutableStateFlow localMutableStateFlow2 = this.sessionManager.getSessionFlow();
    // Because of take(1), only the first session emission triggers the transform. Later session
    // changes do not restart it.
    return FlowKt.transformLatest(FlowKt.take(localMutableStateFlow2, 1), new SettingsFlatMapFlow(this));
  }
}
