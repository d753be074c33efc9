/*
 * Wraps a type refinement step as a one-argument function: invoking it with an OptionsBuilder
 * refines the stored type constructor against the stored type arguments and returns null.
 */
package app.sdk;

import java.util.List;

public final class TypeRefinerAction extends Lambda implements Function1 {
	public final List<TypeArgument> descriptors;
	public final Annotations annotations;
	public final MemberScope packageScope;
	public final TypeConstructor module;

	public TypeRefinerAction(
		List descriptors,
		Annotations annotations,
		MemberScope packageScope,
		TypeConstructor module,
		boolean isHierarchicalScope) {
		// super(1) sets the function's arity to one; isHierarchicalScope is accepted but not
		// stored.
		super(1);
		this.descriptors = descriptors;
		this.annotations = annotations;
		this.packageScope = packageScope;
		this.module = module;
	}

	@Override
	public final Object invoke(Object it) {
		OptionsBuilder kotlinTypeRefiner = (OptionsBuilder) it;
		Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
		// Reading id first makes sure TypeRefinements is loaded before refine runs.
		int id = TypeRefinements.id;
		TypeRefinements.refine(module, kotlinTypeRefiner, descriptors);
		return null;
	}
}
