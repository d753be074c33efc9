/*
 * Looks up the class descriptor for the boolean primitive from a BuiltIns object passed as the
 * single argument; the shared id instance holds no state and serves every caller.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the {@link ClassDescriptor} for the built-in primitive type {@code BOOLEAN}.
 */
public final class BooleanTypeGetter extends Lambda implements Function1 {
	public static final BooleanTypeGetter id = new BooleanTypeGetter(1);

	@Override
	public final Object invoke(Object it) {
		BuiltIns kotlinTypeRefiner = (BuiltIns) it;
		Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "$this$null");
		ClassDescriptor descriptor = kotlinTypeRefiner.getPrimitiveClassDescriptor(PrimitiveType.BOOLEAN);
		// A null lookup is reported with code 63, then `throw null` raises a NullPointerException,
		// so callers never receive null.
		if (descriptor == null) {
			BuiltIns.reportNull(63);
			throw null;
		}
		return descriptor;
	}

	public BooleanTypeGetter(int arity) {
		super(arity);
	}
}
