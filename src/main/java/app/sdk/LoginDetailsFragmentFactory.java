/*
 * Kotlin zero-argument function that builds a fresh LoginDetailsFragment on each invoke; the
 * shared INSTANCE can be passed wherever a Function0 is expected.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginDetailsFragmentFactory extends Lambda implements Function0 {

    public static final LoginDetailsFragmentFactory INSTANCE = new LoginDetailsFragmentFactory(0);

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new LoginDetailsFragment();
    }

    /**
     * The int given to Lambda is its arity, 0 for this function.
     */
    public LoginDetailsFragmentFactory(int i) {
        super(i);
    }
}
