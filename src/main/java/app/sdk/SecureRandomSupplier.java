/*
 * Supplier that always returns SharedInstances.DEFAULT. Holder creates one shared instance of this
 * supplier the first time it is accessed.
 */
package app.sdk;

public final class SecureRandomSupplier implements Supplier {
   @Override
   public final Object get() {
      return SharedInstances.DEFAULT;
   }

   public static final class Holder {
      public static final SecureRandomSupplier INSTANCE = new SecureRandomSupplier();
   }
}
