/*
 * Runnable that runs one of two deferred view operations, chosen by action. Action 0 hides the
 * overlay of a WindowVisibilityOwner. Any other value runs ManagedView's deferred work.
 */
package app.sdk;

import android.view.View;

public final class DeferredViewAction implements Runnable {
   public final int action;
   public final View view;

   public DeferredViewAction(int action, View view) {
      this.action = action;
      this.view = view;
   }

   public void run() {
      int action = this.action;
      View view = this.view;
      switch(action) {
      case 0:
         OverlayHandle overlay = ((WindowVisibilityOwner)view).overlay;
         // Without an overlay the view is left unchanged; 4 is View.INVISIBLE, which hides the
         // overlay but keeps its layout space.
         if(overlay != null) {
            ((OverlayHandleImpl)overlay).overlayView.setVisibility(4);
         }
         return;
      default:
         ManagedView.runDeferred((ManagedView)view);
      }
   }
}
