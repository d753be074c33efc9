/*
 * Wraps three constants in a one-argument Kotlin function that maps a number v to
 * exp(rate·v)·(amplitude·(rate·v+1)+offset·rate).
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExpGrowthFunction extends Lambda implements Function1 {
    public final double amplitude;
    public final double rate;
    public final double offset;

    public ExpGrowthFunction(double amplitude, double rate, double offset) {
        super(1);
        this.amplitude = amplitude;
        this.rate = rate;
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object argument) {
        // Any Number is accepted and widened to double; an argument that is not a Number fails
        // with ClassCastException.
        double v = ((Number)argument).doubleValue();
        // At v = 0 this gives amplitude + offset·rate; with amplitude 2, rate 0.5, offset 1 and v
        // = 2, rate·v is 1, so the result is e·(2·2 + 0.5) = e·4.5, about 12.23.
        return Math.exp(v * this.rate) * (this.amplitude * (v * this.rate + 1.0) + this.offset * this.rate);
    }
}
