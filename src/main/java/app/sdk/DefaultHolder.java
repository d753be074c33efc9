package app.sdk;

public interface DefaultHolder {

    /**
     * Interface fields are implicitly static and final, so every implementor shares this one
     * instance.
     */
    LazyKt defaultInstance = new LazyKt();
}
