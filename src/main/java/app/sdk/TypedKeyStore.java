package app.sdk;

public interface TypedKeyStore {
  /**
   * The value type is tied to the key's type parameter, so a mismatched value fails to compile.
   */
  public abstract <T> void put(TypedKey<T> key, T value);
}
