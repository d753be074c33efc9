/*
 * Supplier that builds one of two components depending on switchingId, fed by four providers whose
 * roles change with the id. Id 0 builds a CompositeComponent, and any other id builds a
 * ViewComponent. Each get creates new objects.
 */
package app.sdk;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Set;
import org.koin.core.parameter.ParametersHolder;

public final class ProviderSwitch implements ObjectSupplier {
    public final int switchingId;
    public final Provider3 first;
    public final Provider3 second;
    public final Provider3 third;
    public final Provider3 fourth;

    /**
     * The fourth argument is an ObjectSupplier kept in a Provider3 field, and each case casts some
     * providers to concrete types, so the providers passed in must match the chosen id.
     */
    public ProviderSwitch(Provider3 first, Provider3 second, Provider3 third, ObjectSupplier fourth, int switchingId) {
        this.switchingId = switchingId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final Object get() {
        switch (this.switchingId) {
            // For id 0, first gives the config and second the shared state. third must be a
            // ContextBoundFactory whose context and parameters build a ContextBoundComponent, and
            // fourth must be a ListenerSetProvider.
            case 0: {
                ComponentConfig config = (ComponentConfig) this.first.get();
                SharedState sharedState = (SharedState) this.second.get();
                ContextBoundFactory factory = (ContextBoundFactory) this.third;
                Context context = factory.contextProvider.get();
                ParametersHolder params = factory.paramsProvider.get();
                ContextBoundComponent component = new ContextBoundComponent(context, params);
                ListenerSet listeners = ((ListenerSetProvider) this.fourth).get();
                return new CompositeComponent<>(config, sharedState, listeners, component);
            }
            // For any other id, first gives the shared state and second must be a ViewSupplier3
            // whose source view is a ViewGroup. third gives a Context, and fourth must be a
            // SetProvider.
            default: {
                SharedState sharedState = (SharedState) this.first.get();
                ViewSupplier3 viewSupplier3 = (ViewSupplier3) this.second;
                ViewGroup viewGroup = (ViewGroup) viewSupplier3.source.view;
                Context context = (Context) this.third.get();
                Set set = ((SetProvider) this.fourth).get();
                return new ViewComponent(sharedState, viewGroup, context, set);
            }
        }
    }
}
