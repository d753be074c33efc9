/*
 * Abstract base tying ComponentBase to ComponentContract without adding any members.
 */
package app.sdk;

public abstract class AbstractProfileComponent extends ComponentBase implements ComponentContract {
}
