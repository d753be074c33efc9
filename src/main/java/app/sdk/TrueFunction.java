package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function which takes it's first argument and does nothing with it,
 * but instead always returns {@code true}.
 */
public final class TrueFunction extends Lambda implements Function1 {
	// Instantiate-once, cache the result, re-use ad infinitum
	public static final TrueFunction INSTANCE = new TrueFunction(1);

	@Override
	public final Object invoke(Object t) {
		// The result is boxed to a Boolean because invoke returns Object; the argument is ignored.
		return true;
	}

	public TrueFunction(int arity) {
		super(arity);
	}
}
