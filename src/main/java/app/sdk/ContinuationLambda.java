/*
 * Base for suspendable lambdas that records a fixed arity and renders itself as a lambda when it
 * has no completion.
 */
package app.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public abstract class ContinuationLambda extends ResumableContinuation implements ArityFunction<Object> {
    private final int arity;

    public ContinuationLambda(int arity) {
        // A lambda created this way has no completion, so toString takes the lambda rendering
        // path.
        this(arity, null);
    }

    public ContinuationLambda(int arity, Continuation<Object> completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        // With a completion attached, the text from the base continuation is used instead.
        if (getCompletion() == null) {
            String rendered = ReflectionSupport.factory.renderLambdaToString(this);
            Intrinsics.checkNotNullExpressionValue(rendered, "renderLambdaToString(this)");
            return rendered;
        }
        return super.toString();
    }
}
