/*
 * Orders byte arrays by length, shortest first; a null array throws NullPointerException.
 */
package app.sdk;

import java.util.Comparator;

public final class ByteArrayLengthComparator implements Comparator<byte[]> {
   @Override
   public final int compare(byte[] arr1, byte[] arr2) {
      return arr1.length - arr2.length;
   }
}
