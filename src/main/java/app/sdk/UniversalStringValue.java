/*
 * Value type holding the byte encoding of a universal string. Equality and hashCode both depend
 * only on those bytes. The text form is '#' followed by the uppercase hex of getEncoded(). Output
 * writes the bytes with tag value 28. s reports the full size as length bytes, one tag byte and
 * the content.
 */
package app.sdk;

import java.io.IOException;
import java.util.Arrays;

public final class UniversalStringValue extends d1 implements l1 {
   /**
    * Index k gives the digit for nibble value k, in uppercase.
    */
   public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
   public final byte[] encoded;

   public UniversalStringValue(byte[] bytes) {
      this.encoded = kw.b(bytes);
   }

   @Override
   public int hashCode() {
      return kw.p(this.encoded);
   }

   @Override
   public String i() {
      StringBuffer buffer = new StringBuffer();
      buffer.append('#');

      byte[] bytes;
      try {
         bytes = this.getEncoded();
      } catch (IOException e) {
         // An IOException while encoding is rethrown as the unchecked c1, so i and toString
         // declare no checked exception.
         throw new c1("internal error encoding UniversalString");
      }

      int index = 0;
      while(index != bytes.length) {
         char[] digits = HEX_DIGITS;
         // The byte is sign-extended before the shift, and & 15 keeps only the high nibble:
         // (byte)0xF0 is -16, which gives 15 and so 'F'.
         buffer.append(digits[bytes[index] >>> 4 & 15]);
         buffer.append(digits[bytes[index] & 15]);
         ++index;
      }

      return buffer.toString();
   }

   @Override
   public boolean p(d1 other) {
      if (!(other instanceof UniversalStringValue)) {
         return false;
      } else {
         UniversalStringValue value = (UniversalStringValue)other;
         // Compares contents, not array identity, in line with hashCode.
         return Arrays.equals(this.encoded, value.encoded);
      }
   }

   @Override
   public void q(b1 out, boolean withTag) throws IOException {
      out.g(28, withTag, this.encoded);
   }

   @Override
   public int s() {
      byte[] bytes = this.encoded;
      // For 8 content bytes the size is efa.a(8) + 1 + 8.
      return efa.a(bytes.length) + 1 + bytes.length;
   }

   @Override
   public String toString() {
      return this.i();
   }

   @Override
   public boolean x() {
      return false;
   }
}
