/*
 * Function1 that, given an OptionsBuilder, attaches the scope's outer owner to it and then returns
 * that owner's factory output cast to Stage; attach runs before the factory call.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function1 {
    public final OwnerScope scope;

    public ResultMapper(OwnerScope ownerScope) {
        this.scope = ownerScope;
    }

    @Override // app.sdk.Function1
    public final Object invoke(Object obj) {
        OptionsBuilder optionsBuilder = (OptionsBuilder) obj;
        optionsBuilder.attach(this.scope.this$0);
        return (Stage) this.scope.this$0.factory.invoke();
    }
}
