package app.sdk;

public interface TypedSupplier {
    TokenDetails getTokenDetails();
}
