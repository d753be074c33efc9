/*
 * ViewModel exposing three channels for state, events and errors. Each public read name is the
 * same object as its mutable twin, so a send through either reaches one channel.
 */
package app.sdk;

public final class FlowHolderViewModel extends androidx.lifecycle.ViewModel {
    public final EventChannel mutableStateFlow = FlowFieldUtils.createChannel();
    public final EventChannel stateFlow = this.mutableStateFlow;

    public final EventChannel mutableEventFlow = FlowFieldUtils.createChannel();
    public final EventChannel eventFlow = this.mutableEventFlow;

    public final EventChannel mutableErrorFlow = FlowFieldUtils.createChannel();
    public final EventChannel errorFlow = this.mutableErrorFlow;
}
