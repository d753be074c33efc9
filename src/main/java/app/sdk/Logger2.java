package app.sdk;

/** The app's logger under the name some view models and services take it by. */
public interface Logger2 extends Logger4 {
}
