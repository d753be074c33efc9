/*
 * Builds a SessionInfo on each get call from five injected providers: app id, session id, device
 * info, network status and request settings.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SessionInfoProvider implements InstanceFactory {
  public final ValueProvider<String> apiKeyProvider;
  public final ValueProvider<String> sessionIdProvider;
  public final ValueProvider<DeviceInfo> deviceInfoProvider;
  public final ValueProvider<NetworkStatus> networkStatusProvider;
  public final ValueProvider<RequestSettings> settingsProvider;

  public SessionInfoProvider(ConfigStringSupplier provider, ValueProvider provider4, ValueProvider provider42, ValueProvider provider43, ValueProvider provider44) {
    apiKeyProvider = provider;
    sessionIdProvider = provider4;
    deviceInfoProvider = provider42;
    networkStatusProvider = provider43;
    settingsProvider = provider44;
  }

  @Override
  public final Object get() {
    // The app id is read first, through the config supplier's source, so a null id throws before
    // any other provider is called.
    String appId = ((ConfigStringSupplier) apiKeyProvider).source.get().info.appId;
    Intrinsics.checkNotNull(appId);
    String sessionId = sessionIdProvider.get();
    DeviceInfo deviceInfo = deviceInfoProvider.get();
    NetworkStatus network = networkStatusProvider.get();
    // Settings come from create rather than get, and the cast throws ClassCastException unless a
    // SettingsSupplier was passed in.
    RequestSettings settings = ((SettingsSupplier) settingsProvider).create();
    return new SessionInfo(appId, sessionId, deviceInfo, network, settings);
  }
}
