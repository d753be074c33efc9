package app.sdk;

import com.google.firebase.datatransport.TransportRegistrar;

public final class TransportRegistrarFactory implements nd1 {

   @Override
   public Object a(z59 container) {
      return TransportRegistrar.a(container);
   }

   /**
    * Adds offset to the hash, then multiplies; hash 3, offset 1, multiplier 31 gives 124.
    */
   public static int combineHash(CurrencyAmount amount, int offset, int multiplier) {
      return (offset + amount.hashCode()) * multiplier;
   }

}
