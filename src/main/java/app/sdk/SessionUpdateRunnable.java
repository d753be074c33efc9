/*
 * When run, prepares the presenter's create-session use case and then executes it with the stored
 * launch info, in that order.
 */
package app.sdk;

public final class SessionUpdateRunnable implements Runnable {
  public final SessionPresenter presenter;
  public final LaunchInfo event;

  public SessionUpdateRunnable(SessionPresenter presenter, LaunchInfo event) {
    this.presenter = presenter;
    this.event = event;
  }

  @Override
  public final void run() {
    SessionPresenter presenter = this.presenter;
    CreateSessionUseCase useCase = presenter.createSessionUseCase;
    useCase.prepare();
    useCase.execute(this.event);
  }
}
