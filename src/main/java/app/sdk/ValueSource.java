/*
 * Coroutine context element that exposes a result, keyed by the single ValueSourceCreator
 * instance.
 */
package app.sdk;

public interface ValueSource extends CoroutineContext.Element2 {
    Object getResult();

    public final class ValueSourceCreator implements CoroutineContext.Key2<ValueSource> {
        public static final ValueSourceCreator INSTANCE = new ValueSourceCreator();
    }
}
