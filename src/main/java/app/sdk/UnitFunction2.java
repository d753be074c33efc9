package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Function which takes it's first 2 arguments and does nothing with them,
 * but instead always returns the terminal {@code Unit} object.
 */
public final class UnitFunction2 extends Lambda implements Function2 {
	public static final int id;

	static {
		id = 0;
		// One instance is created on load and not kept
		new UnitFunction2(2);
	}

	@Override
	public final Object invoke(Object t1, Object t2) {
		// Both arguments are ignored; the result is always the shared Unit instance, never null.
		return Unit.INSTANCE;
	}

	public UnitFunction2(int arity) {
		super(arity);
	}
}
