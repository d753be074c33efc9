package app.sdk;

public final class CryptoRepositoryProvider extends Lambda implements Function0 {

  public final DependencyScope scope;

  public CryptoRepositoryProvider(DependencyScope scope) {
    super(0);
    this.scope = scope;
  }

  @Override
  public final Object invoke() {
    return SdkUtils.getScopeFromState((SessionManager) this.scope.get(null, Reflection.factory.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.factory.getOrCreateKotlinClass(FlagStore.class), null);
  }
}
