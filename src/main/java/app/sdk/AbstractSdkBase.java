/*
 * Abstract subclass of SdkComponent that declares no members of its own.
 */
package app.sdk;

public abstract class AbstractSdkBase extends SdkComponent {

}
