package app.sdk;

public final class FlowHolderViewModel extends BaseViewModel {
    public final FlowChannel mutableStateFlow = FlowFieldUtils.createChannel();
    /**
     * Each public flow is the same object as its mutable field.
     */
    public final FlowChannel stateFlow = this.mutableStateFlow;

    public final FlowChannel mutableEventFlow = FlowFieldUtils.createChannel();
    public final FlowChannel eventFlow = this.mutableEventFlow;

    public final FlowChannel mutableErrorFlow = FlowFieldUtils.createChannel();
    public final FlowChannel errorFlow = this.mutableErrorFlow;
}
