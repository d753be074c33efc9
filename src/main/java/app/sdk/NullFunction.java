package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function which takes it's first argument and does nothing with it,
 * but instead always returns {@code null}.
 */
public final class NullFunction extends Lambda implements Function1 {
	public static final int id;

	static {
		id = 0;
		// One instance is created on load and not kept
		new NullFunction(1);
	}

	/**
	 * The argument is never read, so any input, null included, gives null.
	 */
	@Override
	public final Object invoke(Object it) {
		return null;
	}

	public NullFunction(int arity) {
		super(arity);
	}
}
