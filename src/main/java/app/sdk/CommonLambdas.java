package app.sdk;

/* Common Lambdas, i.e. sort-of-stateless sort-of-constants */
public final class CommonLambdas {
	// Always returns true
	public static final TrueFunction alwaysTrue;
	// Does nothing with first 3 arguments and returns Unit; arity = 3
	public static final UnitFunction3 Unit3;

	static {
		// Reading these fields loads the other shared lambdas
		int identityId = IdentityFunction.id;
		// alwaysTrue and Unit3 keep their class's shared instance; the other reads only force
		// their classes to load.
		alwaysTrue = TrueFunction.INSTANCE;
		int nullId = NullFunction.id;
		int unit1Id = UnitFunction1.id;
		int unit2Id = UnitFunction2.id;
		Unit3 = UnitFunction3.INSTANCE;
	}
}
