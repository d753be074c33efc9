/*
 * Combines two callback behaviours in one class and picks between them by kind, which is fixed by
 * the constructor used: 0, 1 or 2. Kind 0 reports failure through the p8e's zza_4 and results
 * through the q8e's zza_6. Every other kind first schedules an rie for the rme task on h8e.e, then
 * forwards the error or result to the wrapped w6g.
 */
package app.sdk;

public final class SwitchingCallback implements w6g {
      // Selects which of the combined callback behaviours this instance performs.
      public final int kind;
      public final Object callback;
      public final Object context;

      public SwitchingCallback(qx callback, qx context) {
         this.kind = 2;
         this.callback = callback;
         this.context = context;
      }

      @Override
      public void g(Throwable error) {
         // On the kind 0 path the Throwable is not passed on; only the signal is.
         switch (this.kind) {
            case 0:
               ((p8e)this.context).zza_4();
               return;
            default:
               {
                  rme task = (rme)this.context;
                  // The task is queued on the executor before forwarding, and the callback does
                  // not wait for it to run.
                  h8e.e.execute(new rie(task, 1));
                  ((w6g)this.callback).g(error);
                  return;
               }
         }
      }

      @Override
      public void zzb(Object value) {
         switch (this.kind) {
            case 0:
               ((q8e)this.callback).zza_6(value);
               return;
            default:
               {
                  // On this path the value must be a gme, or the cast throws.
                  gme result = (gme)value;
                  rme task = (rme)this.context;
                  h8e.e.execute(new rie(task, 1));
                  ((w6g)this.callback).zzb(result);
                  return;
               }
         }
      }

      /**
       * Kind 0: q8e receives results and p8e receives failures.
       */
      public SwitchingCallback(q8e callback, p8e context) {
         this.kind = 0;
         this.callback = callback;
         this.context = context;
      }

      /**
       * Kind 1: the rme is scheduled and the w6g gets the outcome.
       */
      public SwitchingCallback(rme context, w6g callback) {
         this.kind = 1;
         this.context = context;
         this.callback = callback;
      }
   }
