/*
 * Wraps one object that is used in three roles. zza_5 builds an h0e from it. zzb copies the
 * result's f into its c and calls a() on the result, under the object's lock. zza_4 only takes and
 * releases that lock.
 */
package app.sdk;

public final class hre implements hif, rle {
    public final Object a;

    public hre(Object a) {
        this.a = a;
    }

    @Override
    public final Object zza_5() {
        die value = yje.a((rle) a);
        return new h0e(value);
    }

    @Override
    public final void zzb(Object result) {
        synchronized ((eif) a) {
            ((eif) a).c = ((gme) result).f;
            ((gme) result).a();
            return;
        }
    }

    @Override
    public final void zza_4() {
        synchronized ((eif) a) {
            return;
        }
    }
}
