/*
 * Contract for objects that can be released and report whether they have been.
 */
package app.sdk;

public interface Releasable {
   void release();

   boolean isReleased();
}
