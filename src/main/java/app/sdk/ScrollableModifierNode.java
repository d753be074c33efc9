/*
 * Combines BaseNode and ScopedNode without adding members of its own.
 */
package app.sdk;

public interface ScrollableModifierNode extends BaseNode, ScopedNode {}
