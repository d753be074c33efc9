/*
 * Suspending loader of a SourceResult, with a factory building loaders per input.
 */
package app.sdk;

public interface SuspendSource {
    Object load(Continuation2<? super SourceResult> continuation);

    interface Factory<T> {
        SuspendSource create(Object input, KeyContext keyContext);
    }
}
