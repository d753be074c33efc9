package app.sdk;

/**
 * Callback interface for action view collapse and expand events.
 */
@Deprecated
public interface ActionViewListener {

    /**
     * Called when the action view is collapsed.
     */
    void onActionViewCollapsed();

    /**
     * Called when the action view is expanded.
     */
    void onActionViewExpanded();

}
