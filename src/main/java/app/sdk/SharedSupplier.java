/*
 * A shared INSTANCE whose get() returns whatever a wrapped SessionFlagsSupplier gives; that
 * supplier is built once, around a new SessionFlags, in the constructor.
 */
package app.sdk;

public final class SharedSupplier implements Supplier {
  public static final SharedSupplier INSTANCE = new SharedSupplier();
  public final Supplier delegate;

  public SharedSupplier() {
    SessionFlagsSupplier flagsSupplier = new SessionFlagsSupplier(new SessionFlags());
    delegate = SupplierUtils.wrap(flagsSupplier);
  }

  @Override
  public final Object get() {
    return delegate.get();
  }
}
