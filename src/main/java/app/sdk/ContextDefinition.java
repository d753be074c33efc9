package app.sdk;

import android.content.Context;

public final class ContextDefinition extends Lambda implements Function2 {
  public static final ContextDefinition INSTANCE = new ContextDefinition(2);

  public ContextDefinition(int arity) {
    super(arity);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    DependencyScope scope = (DependencyScope) obj;
    ParamHolder paramHolder = (ParamHolder) obj2;
    Intrinsics.checkNotNullParameter(scope, "$this$single");
    Intrinsics.checkNotNullParameter(paramHolder, "it");
    return new PlaidHandlerFactory((Context) scope.get(null, Reflection.factory.getOrCreateKotlinClass(Context.class), null));
  }
}
