/*
 * Process-wide single instance. The supplier is built once from a w8h wrapped in utg and passed
 * through zde.o; zza returns that supplier's value cast to u8h.
 */
package app.sdk;

public final class ProviderFactory7 implements mtg {
   public static final ProviderFactory7 INSTANCE = new ProviderFactory7();
   public final mtg supplier;

   public ProviderFactory7() {
      w8h source = new w8h();
      utg wrapped = new utg(source);
      this.supplier = zde.o(wrapped);
   }

   @Override
   public final Object zza() {
      return (u8h) this.supplier.zza();
   }
}
