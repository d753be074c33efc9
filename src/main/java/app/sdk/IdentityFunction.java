package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function which takes its first argument and returns that.
 */
public final class IdentityFunction extends Lambda<Object> implements Function1<Object, Object> {
	public static final int id;

	static {
		id = 0;
		// One instance is created on load and not kept
		new IdentityFunction(1);
	}

	@Override
	public final Object invoke(Object t) {
		// Returns the same reference unchanged, so null in gives null out.
		return t;
	}

	public IdentityFunction(int arity) {
		super(arity);
	}
}
