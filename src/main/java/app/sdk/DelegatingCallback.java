/*
 * Forwards a flag change to a ToggleController: true calls its onEnabled method, and false calls
 * the static onDisabled with the controller.
 */
package app.sdk;

public final class DelegatingCallback implements FlagListener2 {
   public final ToggleController controller;

   public DelegatingCallback(ToggleController controller) {
      this.controller = controller;
   }

   public final void onChanged(boolean enabled) {
      ToggleController controller = this.controller;
      if(enabled) {
         controller.onEnabled();
      } else {
         ToggleController.onDisabled(controller);
      }

   }
}
