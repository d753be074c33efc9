/*
 * Combines an amount's hash with an offset and a multiplier.
 */
package app.sdk;

public final class TransportRegistrarFactory {
   /**
    * Offset 1, hash 10, multiplier 31 gives (1+10)*31 = 341; the result wraps on int overflow.
    */
   public static int combineHash(CurrencyAmount amount, int offset, int multiplier) {
      return (offset + amount.hashCode()) * multiplier;
   }

}
