package app.sdk;

import android.os.Handler;

import java.util.concurrent.Executor;

/** Executor that runs tasks by posting them to a {@link Handler} */
public final class HandlerExecutor implements Executor {
	/**
	 * Handler to use for running tasks.
	 */
	public final Handler handler;

	/**
	 * Constructor for this executor which takes the {@link Handler} to post to.
	 * @param handler The handler for posting tasks
	 */
	public HandlerExecutor(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void execute(Runnable command) {
		// The boolean from post is ignored, so a task is silently dropped if the looper is
		// quitting.
		handler.post(command);
	}
}
