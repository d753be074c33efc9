/*
 * Declares no members of its own beyond those inherited from BaseCallback.
 */
package app.sdk;

public interface AdSlotListener extends BaseCallback {}
