/*
 * Provider that builds a new ContextAwareComponent on every get(). It reads the context from a
 * ContextSource2 and a ComponentDependency from a second provider at call time, not at
 * construction.
 */
package app.sdk;

import android.content.Context;

public final class ContextAwareFactory implements Provider2 {
	public final Provider4<Context> contextProvider;
	public final Provider4<ComponentDependency> dependencyProvider;

	public ContextAwareFactory(ContextSource2 contextSource, Provider4 dependencyProvider) {
		this.contextProvider = contextSource;
		this.dependencyProvider = dependencyProvider;
	}

	@Override
	public final Object get() {
		Context context = ((ContextSource2) this.contextProvider).getContext();
		ComponentDependency dependency = this.dependencyProvider.get();
		return new ContextAwareComponent(context, dependency);
	}
}
