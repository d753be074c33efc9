/*
 * Reads a tagged primitive from a StreamParser when asked, using the stored tag number and flag.
 * fetchResult passes IOException up to the caller. getOrThrow turns it into an unchecked
 * ParsingException that keeps only the message.
 */
package app.sdk;

import java.io.IOException;

public final class ResultSupplier implements Encodable, LoadableObject {
   public final int number;
   public final boolean flag;
   public final StreamParser parser;

   public ResultSupplier(boolean flag, int number, StreamParser parser) {
      this.flag = flag;
      this.number = number;
      this.parser = parser;
   }

   public final Primitive fetchResult() throws IOException {
      boolean flag = this.flag;
      int number = this.number;
      return this.parser.readTagged(number, flag);
   }

   public final Primitive getOrThrow() {
      try {
         return this.fetchResult();
      } catch (IOException e) {
         throw new ParsingException(e.getMessage());
      }
   }
}
