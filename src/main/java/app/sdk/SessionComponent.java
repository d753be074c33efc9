/*
 * An EventHub that also keeps its reward emitter, so finish dispatches ActionTag.DEFAULT through
 * it. The nine constructor arguments go to EventHub in the same order.
 */
package app.sdk;

public final class SessionComponent extends EventHub {
    public final RewardEmitter actions;

    public SessionComponent(AdOpenEmitter baseStore, AdClickEmitter chainFactory, AdImpressionEmitter privacyStringsStore, AdEventEmitter renderCallbacksStore, PrivacyPolicy privacyPolicy, AppEventEmitter privacyStringsFactory, VideoEventEmitter privacyStringsMapper, RewardEmitter actions, AdLifecycleEmitter privacyStringsRule) {
        super(baseStore, chainFactory, privacyStringsStore, renderCallbacksStore, privacyPolicy, privacyStringsFactory, privacyStringsMapper, actions, privacyStringsRule);
        this.actions = actions;
    }

    @Override
    public final void finish() {
        // finish dispatches only this one tag and does not call EventHub's finish.
        ActionTag tag = ActionTag.DEFAULT;
        actions.dispatch(tag);
    }
}
