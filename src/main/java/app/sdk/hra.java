/*
 * Adds a magnifier to the incoming modifier during composition. A state holder starting at gd5(0L)
 * is remembered and combined with the source d into a dra center. A gra is remembered from the
 * current density and that state. Together they form an np9 that xe1.a attaches to the modifier,
 * which is returned.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class hra extends Lambda implements q54 {
    public final bra d;

    public hra(bra source) {
        d = source;
        super(3);
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        p77 modifier = (p77) first;
        ye1 composer = (ye1) second;
        qn.a((Number) third, modifier, "$this$composed", composer, 1980580247);
        xf1$b companion = xf1.a_4;
        dj2 density = (dj2) composer.m(rg1.e_3);
        composer.v(-492369756);
        Object remembered = composer.w();
        ye1$a$a empty = ye1.a.a;
        // The state holder is created only when its slot is still empty, which is on the first
        // composition; later compositions reuse the same one.
        if (remembered == empty) {
            remembered = c3d.n(new gd5(0L), cha.a);
            composer.q(remembered);
        }
        composer.H();
        ya7 state = (ya7) remembered;
        dra center = new dra(d, state);
        composer.v(511388516);
        // The gra is rebuilt whenever the state or the density changes, or when its slot is empty;
        // otherwise the cached one is reused.
        boolean changed = composer.I(state) | composer.I(density);
        Object cached = composer.w();
        if (changed || cached == empty) {
            cached = new gra(density, state);
            composer.q(cached);
        }
        composer.H();
        Function1 platformMagnifier = (Function1) cached;
        yn defaults = lp9.a_4;
        Intrinsics.checkNotNullParameter(platformMagnifier, "platformMagnifier");
        np9 magnifier = new np9(center, platformMagnifier);
        xe1$a composedCompanion = xe1.a_4;
        p77 result = xe1.a(modifier, f55.a_4, magnifier);
        composer.H();
        return result;
    }
}
