/*
 * Holds a name, a MIME type and a byte array in final fields; the array reference is kept as
 * passed.
 */
package app.sdk;

public final class NamedBlob {
  public final byte[] data;
  public final String name;
  public final String mimeType;


  public NamedBlob(String name, String mimeType, byte[] data) {
    this.data = data;
    this.name = name;
    this.mimeType = mimeType;
  }
}
