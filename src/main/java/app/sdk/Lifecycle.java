/*
 * Contract for a component that can be started, stopped, and asked whether it is ready.
 */
package app.sdk;

public interface Lifecycle {

	boolean isReady();

	void start();

	void stop();

}
