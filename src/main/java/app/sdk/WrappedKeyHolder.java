package app.sdk;

/** A {@link CipherParameters} that wraps an existing {@link CipherParameters} and a byte array. */
public final class WrappedKeyHolder implements CipherParameters {
  public final byte[] key;
  public final CipherParameters delegate;

  public WrappedKeyHolder(CipherParameters delegate, byte[] key) {
    this.delegate = delegate;
    // The caller's array reference is stored as is, so later changes by the caller show through.
    this.key = key;
  }
}
