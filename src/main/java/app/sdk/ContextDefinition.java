/*
 * Koin definition body that resolves the Android Context from its scope and wraps it in a new
 * handler factory; the parameters holder is only null-checked.
 */
package app.sdk;

import android.content.Context;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ContextDefinition extends Lambda implements Function2 {
  public static final ContextDefinition INSTANCE = new ContextDefinition(2);

  /**
   * Arity 2 matches the two arguments Koin passes: the scope receiver and the parameters holder.
   */
  public ContextDefinition(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object receiver, Object parameters) {
    Scope scope = (Scope) receiver;
    ParametersHolder paramHolder = (ParametersHolder) parameters;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(paramHolder, "it");
    // Qualifier and parameter arguments are both null, so the plain unqualified Context binding is
    // resolved.
    return new PlaidHandlerFactory((Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null));
  }
}
