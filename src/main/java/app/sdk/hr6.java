package app.sdk;

public interface hr6<T> {
    /**
     * Sends one value and reports completion through continuation.
     */
    Object emit(T value, bo1<? super rdb> continuation);
}
