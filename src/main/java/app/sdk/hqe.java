/*
 * Produces one of two objects selected by the kind code. Kind 0 wraps the source's Set in a gqe.
 * Kind 1 builds a txe holding an lxe made from the source's configuration. Any other code returns
 * zge.a().
 */
package app.sdk;

import java.util.Set;

public final class hqe implements cng {
    public final int a;
    public final Object b;

    public hqe(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final Object zzb() {
        int kind = this.a;
        Object source = this.b;
        // The source is cast differently for each kind, so a source whose type does not match its
        // kind fails with ClassCastException.
        switch (kind) {
            case 0:
                {
                    Set set = ((fng) (kng) source).zzb();
                    return new gqe(set);
                }
            case 1:
                {
                    vxe config = ((jye) ((mxe) (kng) source).a).a();
                    lxe wrapper = new lxe(config);
                    txe result = new txe();
                    result.a = wrapper;
                    return result;
                }
            default:
                return zge.a();
        }
    }
}
