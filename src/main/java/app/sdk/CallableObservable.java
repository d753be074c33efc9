/*
 * Runs a Callable once per subscriber and emits its one result followed by completion, or sends
 * any failure to the observer's error signal.
 */
package app.sdk;

import java.util.concurrent.Callable;

public final class CallableObservable<T> extends Observable<T> {
	public final Callable<? extends T> callable;

	public CallableObservable(ResultCallable callable) {
		this.callable = callable;
	}

	@Override
	public final void subscribeActual(Observer<? super T> observer) {
		Scheduler scheduler = TypefaceCallbackBase.scheduler;
		SafeDisposable disposable = new SafeDisposable(scheduler);
		// onSubscribe runs before the call so the observer can dispose early and skip the work
		// entirely.
		observer.onSubscribe(disposable);
		if (disposable.isDisposed()) {
			return;
		}

		Object result;
		try {
			result = callable.call();
			ObjectHelper.requireNonNull((Object) result, "The callable returned a null value");
		} catch (Throwable ex) {
			TypefaceCallbackBase.onUnhandledError(ex);
			// Every failure, including a null result, first goes to onUnhandledError; once
			// disposed it goes to onUndeliverable instead of onError.
			if (disposable.isDisposed()) {
				PhoneNumber.onUndeliverable(ex);
			} else {
				observer.onError(ex);
			}
			return;
		}

		if (disposable.isDisposed()) {
			return;
		}
		observer.onNext((T) result);
		if (!disposable.isDisposed()) {
			observer.onComplete();
		}
	}
}
