/*
 * Base for suspend lambdas built on SuspendBase with a fixed arity of 2. toString returns the
 * string from g09.a.g when there is no completion, and the superclass string otherwise.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public abstract class LambdaImpl extends SuspendBase implements ArityFunction<Object> {
    public final int arity;

    public LambdaImpl(SuspendContinuation completion) {
        super(completion);
        this.arity = 2;
    }

    @Override
    public final int getArity() {
        return this.arity;
    }

    @Override
    public final String toString() {
        if (getCompletion() == null) {
            String rendered = g09.a.g(this);
            // The rendered string must be non-null, or this check throws.
            Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
            return rendered;
        }
        return super.toString();
    }
}
