/*
 * Holds variable bindings for one scope of an interpreter, chained to an enclosing scope through
 * parent; lookups walk outward until some scope binds the key. Evaluation is handed to the shared
 * ConfigLoader2, which child scopes inherit. Keys present in constants cannot be rebound or
 * removed through define or set.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Iterator;

public final class Environment2 {
    public final ConfigLoader2 evaluator;
    public final HashMap bindings = new HashMap();
    public final HashMap constants = new HashMap();
    public final Environment2 parent;

    public Environment2(Environment2 parent, ConfigLoader2 evaluator) {
        this.parent = parent;
        this.evaluator = evaluator;
    }

    public final Environment2 child() {
        return new Environment2(this, this.evaluator);
    }

    public final Expression evaluate(Expression expression) {
        return this.evaluator.dispatch(this, expression);
    }

    /**
     * Runs the expressions in the order the list's keys iterate and stops at the first
     * ReturnValue, returning it unchanged; otherwise the last result comes back, and an empty list
     * gives Expression.UNDEFINED.
     */
    public final Expression evaluateUntilReturn(ExpressionList expressionList) {
        Expression result = Expression.UNDEFINED;
        Iterator iterator = expressionList.keys();
        while (iterator.hasNext()) {
            Expression p = expressionList.get((Integer) iterator.next());
            result = this.evaluator.dispatch(this, p);
            if (result instanceof ReturnValue) {
                return result;
            }
        }
        return result;
    }


    public final Expression get(String key) {
        if (this.bindings.containsKey(key)) {
            return (Expression) this.bindings.get(key);
        } else {
            Environment2 localParent = this.parent;
            if (localParent == null) {
                throw new IllegalArgumentException(String.format("%s is not defined", key));
            }
            return localParent.get(key);
        }
    }

    /**
     * Binds only in this scope, hiding any parent binding; a null value removes the local binding,
     * so the parent's becomes visible again.
     */
    public final void define(String key, Expression value) {
        if (!this.constants.containsKey(key)) {
            if (value == null) {
                this.bindings.remove(key);
            } else {
                this.bindings.put(key, value);
            }
        }
    }

    public final void set(String key, Expression value) {
        Environment2 localParent = this.parent;
        // Writes to the nearest enclosing scope that already binds the key; the key is bound here
        // when this scope holds it or when no ancestor does. The constants check applies only in
        // the scope that ends up writing.
        if (this.bindings.containsKey(key) || localParent == null || !localParent.isDefined(key)) {
            if (!this.constants.containsKey(key)) {
                if (value == null) {
                    this.bindings.remove(key);
                } else {
                    this.bindings.put(key, value);
                }
            }

        } else {
            localParent.set(key, value);
        }
    }

    public final boolean isDefined(String key) {
        if (this.bindings.containsKey(key)) {
            return true;
        }
        Environment2 parent = this.parent;
        if (parent != null) {
            return parent.isDefined(key);
        }
        return false;
    }
}
