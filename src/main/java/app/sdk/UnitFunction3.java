package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

/**
 * Function which takes it's first 3 arguments and does nothing with them,
 * but instead always returns the terminal {@code Unit} object.
 */
public final class UnitFunction3 extends Lambda implements Function3 {
	// Instantiates itself once, cache and re-use ad infinitum.
	public static final UnitFunction3 INSTANCE = new UnitFunction3(3);

	@Override
	public final Object invoke(Object t1, Object t2, Object t3) {
		// All three arguments are ignored; the result is always the shared Unit instance, never
		// null.
		return Unit.INSTANCE;
	}

	public UnitFunction3(int arity) {
		super(arity);
	}
}
