/*
 * Wraps an input stream and feeds each byte actually read into a checksum, so the digest covers
 * exactly what the caller received.
 */
package app.sdk;

import java.io.FilterInputStream;
import java.io.IOException;

public final class HashingInputStream extends FilterInputStream {
   public final Checksum digest;

   public HashingInputStream(SourceStream in, StreamChecksum digest) {
      super(in);
      this.digest = digest;
   }

   @Override
   public final int read() throws IOException {
      int input = this.in.read();
      if (input >= 0) {
         this.digest.update((byte)input);
      }

      return input;
   }

   @Override
   public final int read(byte[] source, int offset, int length) throws IOException {
      int numRead = this.in.read(source, offset, length);
      // End of stream (-1) and zero-byte reads leave the digest unchanged.
      if (numRead > 0) {
         this.digest.update(source, offset, numRead);
      }

      return numRead;
   }
}
