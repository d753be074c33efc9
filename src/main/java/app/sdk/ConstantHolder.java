/*
 * Exposes one shared ErrorAndSshUtils instance as a constant to implementing classes.
 */
package app.sdk;

public interface ConstantHolder {

    ErrorAndSshUtils HELPER = new ErrorAndSshUtils();

}
