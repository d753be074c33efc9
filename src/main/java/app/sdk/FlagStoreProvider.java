/*
 * Supplies the FlagStore on demand. Each invoke resolves the SessionManager from the held scope
 * and then the FlagStore from that session's scope. Nothing is looked up before the first call,
 * and each call looks both up again.
 */
package app.sdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;

public final class FlagStoreProvider extends Lambda<FlagStore> implements Function0<FlagStore> {

  public final Scope scope;

  public FlagStoreProvider(Scope scope) {
    super(0);
    this.scope = scope;
  }

  @Override
  public final FlagStore invoke() {
    return SdkUtils.getScopeFromState((SessionManager) this.scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null)).get(Reflection.getOrCreateKotlinClass(FlagStore.class), null, null);
  }
}
