/*
 * Contract for a releasable resource that reports width, height and frame count.
 */
package app.sdk;

public interface Dimensioned {
   int getWidth();

   int getHeight();

   int getFrameCount();

   void release();
}
