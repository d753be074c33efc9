/*
 * Kotlin two-argument function that decides on the attempt count alone, returning true once the
 * attempt reaches RetryLimits.maxAttempts; the error argument is ignored.
 */
package app.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RetryPredicate extends Lambda implements Function2 {

	public static final RetryPredicate DEFAULT = new RetryPredicate(2);

	public RetryPredicate(int arity) {
		super(arity);
	}

	@Override
	public final Object invoke(Object p0, Object p1) {
		int attempt = ((Number) p0).intValue();
		Throwable error = (Throwable) p1;
		return Boolean.valueOf(attempt >= RetryLimits.maxAttempts);
	}

}
