/*
 * Marker interface extending Android's IInterface without adding any methods.
 */
package app.sdk;

import android.os.IInterface;

public interface BinderInterface extends IInterface {
}
