/*
 * A two-argument Kotlin function that casts both arguments to ExpressionNode and always returns
 * false; the shared instance is built with arity 2.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class AlwaysFalsePair extends Lambda implements Function2 {
    public static final AlwaysFalsePair instance = new AlwaysFalsePair(2);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ExpressionNode node = (ExpressionNode) obj;
        ExpressionNode otherNode = (ExpressionNode) obj2;
        return Boolean.FALSE;
    }

    public AlwaysFalsePair(int arity) {
        super(arity);
    }
}
