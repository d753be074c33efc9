package app.sdk;

/** The app's logger as the Koin modules bind it (the composite of every backend). */
public interface Logger4 extends Logger {
}
