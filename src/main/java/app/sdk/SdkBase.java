/*
 * Concrete subclass of CoreSdkBase that declares no members of its own.
 */
package app.sdk;

public class SdkBase extends CoreSdkBase {

}
