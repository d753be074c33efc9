/*
 * Provider that builds a new ContextBoundComponent on every call. provide asks the context
 * provider first and the dependency provider second, then passes both results to the component's
 * constructor.
 */
package app.sdk;

import android.content.Context;

public final class ContextBoundFactory implements Provider2 {
    public final Provider4<Context> contextProvider;
    public final Provider4<ComponentDependency> dependencyProvider;

    public ContextBoundFactory(Provider4 contextProvider, Provider3 dependencyProvider) {
        this.contextProvider = contextProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public final Object provide() {
        Context context = contextProvider.provide();
        ComponentDependency dependency = dependencyProvider.provide();
        return new ContextBoundComponent(context, dependency);
    }
}
