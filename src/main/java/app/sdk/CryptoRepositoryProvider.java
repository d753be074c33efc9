package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class CryptoRepositoryProvider extends Lambda implements Function0 {

  public final DependencyScope scope;

  public CryptoRepositoryProvider(DependencyScope scope) {
    super(0);
    this.scope = scope;
  }

  @Override
  public final Object invoke() {
    return SdkUtils.getScopeFromState((SessionManager) this.scope.get(null, Reflection.getOrCreateKotlinClass(SessionManager.class), null)).get(null, Reflection.getOrCreateKotlinClass(FlagStore.class), null);
  }
}
