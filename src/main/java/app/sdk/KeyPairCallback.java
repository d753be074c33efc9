package app.sdk;

public interface KeyPairCallback {
    void onKeysReady(byte[] publicKey, byte[] privateKey);
}
