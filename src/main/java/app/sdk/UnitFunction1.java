package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Function which takes it's first argument and does nothing with it,
 * but instead always returns the terminal {@code Unit} object.
 */
public final class UnitFunction1 extends Lambda implements Function1 {
	public static final int id;

	static {
		id = 0;
		// One instance is created on load and not kept
		new UnitFunction1(1);
	}

	@Override
	public final Object invoke(Object t) {
		// Returns the shared Unit instance rather than null, so callers always get a value.
		return Unit.INSTANCE;
	}

	public UnitFunction1(int arity) {
		super(arity);
	}
}
