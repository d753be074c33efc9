package app.sdk;

import java.util.Set;

/**
 * Provider whose result depends on [wrapValue]: 0 wraps the set supplied by [delegate] in an rqe,
 * 1 builds a bpf from h8e.a, any other value returns a new zh2.
 */
public final class DelegatingProvider implements cng {
   public final int wrapValue;
   public final Object delegate;

   /**
    * The argument order is (delegate, wrapValue), the reverse of the field order.
    */
   public DelegatingProvider(Object delegate, int wrapValue) {
      this.wrapValue = wrapValue;
      this.delegate = delegate;
   }

   @Override
   public final Object zzb() {
      switch (this.wrapValue) {
         case 0:
            // The delegate is cast only in case 0. A delegate of another type throws
            // ClassCastException here and in no other case.
            Set set = ((fng)(kng)this.delegate).zzb();
            return new rqe(set);
         case 1:
            g8e value = h8e.a;
            a6c.i(value);
            return new bpf(value);
         default:
            return new zh2();
      }
   }
}
