/*
 * On destroy, tells the wrapped presenter's view to destroy itself, and does nothing when the
 * presenter currently has no view.
 */
package app.sdk;

public final class DestroyableViewPresenter implements DestroyListener {

   public final BasePresenter presenter;

   public DestroyableViewPresenter(ScreenPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onDestroy() {
      BasePresenter presenter = this.presenter;
      if(presenter.getView() != null) {
         presenter.getView().destroy();
      }
   }
}
