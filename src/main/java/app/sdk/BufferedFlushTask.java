/*
 * Flushes the host's managed component, after first passing it to ComponentHost.checkComponent.
 */
package app.sdk;

public class BufferedFlushTask extends HostComponent {
    public BufferedFlushTask(ComponentHost host) {
        super(host);
    }

    @Override
    public final void flush() {
        ManagedComponent component = host.managedComponent;
        ComponentHost.checkComponent(component);
        component.flush();
    }

}
