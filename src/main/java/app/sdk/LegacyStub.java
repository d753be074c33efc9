package app.sdk;

@Deprecated
public class LegacyStub {
    // Stub: always throws.
    public void initialize() {
        // Throwing null raises NullPointerException, so initialize never returns normally.
        throw null;
    }
}
