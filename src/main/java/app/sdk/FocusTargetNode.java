/*
 * Focus node in a modifier chain that links itself into a tree of focus targets found through
 * modifier locals. provideScope reads the nearest parent target, the listener group, the requester
 * group and other handlers from the current scope. It then moves this node between the old and new
 * parent's children and groups, and refreshes its focus properties. onPlaced records layout
 * coordinates, refreshes on the first placement, and serves a focus request left pending until
 * then. The node provides itself under FocusTargetLocals.KEY, so descendants see it as their
 * parent.
 */
package app.sdk;

import androidx.compose.ui.node.Owner;

public final class FocusTargetNode extends InspectorInfoHolder implements ModifierLocalConsumer, ModifierLocalProvider, OwnerScope, OnPlacedModifier {
    /**
     * Shared function that refreshes a node's focus properties; see FocusTargetNodeInvalidator.
     */
    public static final FocusTargetNodeInvalidator INVALIDATOR = FocusTargetNodeInvalidator.INSTANCE;
    /**
     * Nearest enclosing focus target from the last provideScope call. It is null before that call
     * or when no enclosing target exists, and isValid depends on it.
     */
    public FocusTargetNode parent;
    public FocusTargetNode child;
    public FocusEventListenerGroup focusListener;
    public FocusAwareInput<ScrollInputEvent> pointerInputModifiers;
    public ModifierLocalReadScope providedScope;
    public BoundsLayoutHandler backgroundContext;
    public FocusPropertiesProvider propertiesProvider;
    public FocusRequesterGroup requesterGroup;
    public LayoutMeasure coordinates;
    /**
     * When true, onPlaced issues the focus request once coordinates arrive and clears the flag.
     */
    public boolean focusRequestPending;
    public KeyInputHandler keyInputHandler;
    /**
     * Focus targets whose parent is this node, kept current by each child's own provideScope.
     */
    public final NodeVector<FocusTargetNode> children;
    public FocusStatus focusState;
    public final FocusPropertySet focusProperties;
    public final NodeVector<KeyInputHandler> pendingRequesters;

    /**
     * The int argument is not read. Both vectors start empty with room for 16 entries, and the
     * state starts as Inactive. Focus is allowed, every direction target plus next and previous is
     * FocusTargetRef.DEFAULT, and enter and exit use the default handlers.
     */
    public FocusTargetNode(int i) {
        FocusStatus initialState = FocusStatus.Inactive;
        EmptyInspectorInfo noInspectorInfo = InspectorInfoDefaults.NONE;
        Intrinsics.checkNotNullParameter(noInspectorInfo, "inspectorInfo");
        super(noInspectorInfo);
        FocusTargetNode[] childArray = new FocusTargetNode[16];
        NodeVector childVector = new NodeVector<>();
        childVector.content = childArray;
        childVector.size = 0;
        children = childVector;
        this.focusState = initialState;
        FocusPropertySet properties = new FocusPropertySet();
        properties.canFocus = true;
        FocusTargetRef defaultTarget = FocusTargetRef.DEFAULT;
        properties.next = defaultTarget;
        properties.previous = defaultTarget;
        properties.up = defaultTarget;
        properties.down = defaultTarget;
        properties.left = defaultTarget;
        properties.right = defaultTarget;
        properties.start = defaultTarget;
        properties.end = defaultTarget;
        properties.enter = DefaultEnterHandler.INSTANCE;
        properties.exit = DefaultExitHandler.INSTANCE;
        focusProperties = properties;
        KeyInputHandler[] handlerArray = new KeyInputHandler[16];
        NodeVector handlerVector = new NodeVector<>();
        handlerVector.content = handlerArray;
        handlerVector.size = 0;
        pendingRequesters = handlerVector;
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean all(Function1 predicate) {
        return ElementDefaults.all(this, predicate);
    }

    /**
     * The state is assigned first and the listener group notified after, so the group sees the new
     * state. Without a group, no one is notified.
     */
    public final void setFocusState(FocusStatus focusState) {
        this.focusState = focusState;
        FocusEventListenerGroup listener = this.focusListener;
        if (listener != null) {
            listener.notifyChanged();
        }
    }

    @Override
    public final ModifierChain then(ModifierChain other) {
        return ModifierChainDefaults.then(this, other);
    }

    @Override
    public final ValueHolder<FocusTargetNode> getKey() {
        return FocusTargetLocals.KEY;
    }

    @Override
    public final Object getValue() {
        // The node is its own modifier-local value, which is what descendants read as their
        // parent.
        return this;
    }

    @Override
    public final boolean isValid() {
        // True only while a parent target is set, so a node with no enclosing target reports
        // invalid.
        return parent != null;
    }

    @Override
    public final void provideScope(ModifierLocalReadScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        this.providedScope = scope;
        FocusTargetNode newParent = (FocusTargetNode) scope.getCurrent(FocusTargetLocals.KEY);
        // The tree is left unchanged when the new parent is the same object as before, or both are
        // null.
        if (!Intrinsics.areEqual(newParent, parent)) {
            // Losing the parent while in the state at ordinal 0 or 2 clears focus through the
            // owner's focus manager. A null anywhere along coordinates, layout node, owner or
            // manager skips the clear.
            if (newParent == null) {
                int ordinal = focusState.ordinal();
                if (ordinal == 0 || ordinal == 2) {
                    LayoutMeasure placed = this.coordinates;
                    if (placed != null) {
                        LayoutTreeNode layoutNode = placed.layoutNode;
                        if (layoutNode != null) {
                            Owner owner = layoutNode.owner;
                            if (owner != null) {
                                FocusManager focusManager = owner.getFocusManager();
                                if (focusManager != null) {
                                    focusManager.clearFocus(true);
                                }
                            }
                        }
                    }
                }
            }
            // The node leaves the old parent's children before joining the new parent's, so it is
            // never listed under both.
            FocusTargetNode oldParent = parent;
            if (oldParent != null) {
                NodeVector<FocusTargetNode> siblings = oldParent.children;
                if (siblings != null) {
                    siblings.remove(this);
                }
            }
            if (newParent != null) {
                NodeVector<FocusTargetNode> siblings = newParent.children;
                if (siblings != null) {
                    siblings.add(this);
                }
            }
        }
        // Assigned even when unchanged. The listener and requester groups below follow the same
        // compare, remove, add, then assign steps.
        parent = newParent;
        FocusEventListenerGroup newListener = (FocusEventListenerGroup) scope.getCurrent(FocusEventLocals.KEY);
        if (!Intrinsics.areEqual(newListener, this.focusListener)) {
            FocusEventListenerGroup oldListener = this.focusListener;
            if (oldListener != null) {
                oldListener.remove(this);
            }
            if (newListener != null) {
                newListener.add(this);
            }
        }
        this.focusListener = newListener;
        FocusRequesterGroup newRequesters = (FocusRequesterGroup) scope.getCurrent(FocusRequesterLocals.KEY);
        if (!Intrinsics.areEqual(newRequesters, this.requesterGroup)) {
            FocusRequesterGroup oldRequesters = this.requesterGroup;
            if (oldRequesters != null) {
                oldRequesters.remove(this);
            }
            if (newRequesters != null) {
                newRequesters.add(this);
            }
        }
        this.requesterGroup = newRequesters;
        // These four locals are simply overwritten, with no removal step.
        this.pointerInputModifiers = (FocusAwareInput) scope.getCurrent(ScrollParentLocals.KEY);
        backgroundContext = (BoundsLayoutHandler) scope.getCurrent(BoundsLayoutLocals.KEY);
        keyInputHandler = (KeyInputHandler) scope.getCurrent(KeyInputLocals.KEY);
        propertiesProvider = (FocusPropertiesProvider) scope.getCurrent(FocusPropertiesUtils.KEY);
        // Refresh runs last, after every field above has been updated from the scope.
        FocusPropertiesUtils.refresh(this);
    }

    @Override
    public final void onPlaced(LayoutMeasure coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        // A null coordinates field marks this as the first placement.
        int firstPlacement = this.coordinates == null ? 1 : 0;
        this.coordinates = coordinates;
        if (firstPlacement != 0) {
            FocusPropertiesUtils.refresh(this);
        }
        // The flag is cleared before focus is requested, so each pending request is served at most
        // once.
        if (focusRequestPending) {
            focusRequestPending = false;
            FocusTransactions.requestFocus(this);
        }
    }

    public FocusTargetNode() {
        if (true) {
            throw null;
        }
        super(null);
    }
}
