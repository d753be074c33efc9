/*
 * Narrows a context element to a KeyedElement. The shared instance returns the element itself when
 * it is a KeyedElement, and null for any other element or null input.
 */
package app.sdk;
import kotlin.jvm.internal.Lambda;

public final class ResultCaster extends Lambda implements Func1 {

    public static final ResultCaster INSTANCE = new ResultCaster(1);

    public ResultCaster(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object coroutineContextElement) {
        ContextChain.Element element = (ContextChain.Element) coroutineContextElement;
        if (element instanceof KeyedElement) {
            return (KeyedElement) element;
        }
        return null;
    }
}
