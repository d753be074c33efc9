/*
 * Interface that adds nothing beyond what Collection2 declares.
 */
package app.sdk;

public interface ExtendedSource extends Collection2 {}
