/*
 * Public key that exposes two component keys, one classical and one post-quantum.
 */
package app.sdk;

import java.security.PublicKey;

public interface HybridPublicKey extends PublicKey {
  public PublicKey getClassicalKey();

  public PublicKey getPostQuantumKey();
}
