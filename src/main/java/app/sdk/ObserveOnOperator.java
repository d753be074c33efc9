/*
 * Operator that moves delivery of a source's signals onto a worker taken from the given scheduler.
 * Incoming items go into a queue, and the subscriber's own counter ensures that only one drain
 * loop runs at a time. The signal that moves the counter from 0 schedules run(), and run()
 * subtracts the work it handled before it exits. The subscriber can fuse with an upstream queue
 * (mode 1 or 2) and offers mode 2 fusion to downstream.
 */
package app.sdk;

public final class ObserveOnOperator<T> extends TransformingCallback<T, T> {
    public final int bufferSize;
    public final boolean delayError;
    public final Scheduler2 scheduler;

    public ObserveOnOperator(ObservableSource2 source, WorkerScheduler workerScheduler, int i) {
        super(source);
        this.scheduler = workerScheduler;
        // delayError is fixed to false, so an error is delivered ahead of any items still queued.
        this.delayError = false;
        this.bufferSize = i;
    }

    @Override
    public final void subscribeActual(Observer2<? super T> observer) {
        Scheduler2 scheduler = this.scheduler;
        // With a CurrentThreadScheduler, the source is subscribed directly, with no queue and no
        // worker.
        if (scheduler instanceof CurrentThreadScheduler) {
            this.delegate.subscribe(observer);
        } else {
            this.delegate.subscribe(new ObserveOnSubscriber<>(observer, scheduler.createWorker(), this.delayError, this.bufferSize));
        }
    }

    public static final class ObserveOnSubscriber<T> extends BasicSubscriber<T> implements Observer2<T>, Runnable {
        private static final long serialVersionUID = 6576896619930983584L;
        public final int bufferSize;
        public volatile boolean cancelled;
        public Throwable error;
        public final boolean delayError;
        public final Observer2<? super T> downstream;
        public volatile boolean done;
        public boolean outputFused;
        public ItemQueue<T> queue;
        public int sourceMode;
        public Disposable upstream;
        public final Scheduler2.Worker worker;

        public ObserveOnSubscriber(Observer2<? super T> observer2, Scheduler2.Worker worker2, boolean z, int i) {
            this.downstream = observer2;
            this.worker = worker2;
            this.delayError = z;
            this.bufferSize = i;
        }

        @Override
        public final void onError(Throwable th) {
            // A signal arriving after done is not passed downstream; it goes to ErrorReporter.
            if (this.done) {
                ErrorReporter.report(th);
                return;
            }
            this.error = th;
            this.done = true;
            // Only the caller that moves the counter from 0 schedules the drain; later callers
            // just raise the counter so the running loop goes round again.
            if (getAndIncrement() == 0) {
                this.worker.schedule(this);
            }
        }

        /**
         * Returns true when draining must stop: after a cancel (clearing the queue) or after a
         * terminal signal has been delivered. With delayError, it waits for an empty queue in both
         * cases. Without it, an error ends at once and drops queued items, while completion still
         * waits for empty.
         */
        public final boolean checkTerminated(boolean done, boolean empty, Observer2<? super T> observer2) {
            if (this.cancelled) {
                this.queue.clear();
                return true;
            }
            if (done) {
                Throwable th = this.error;
                if (this.delayError) {
                    if (empty) {
                        this.cancelled = true;
                        if (th != null) {
                            observer2.onError(th);
                        } else {
                            observer2.onComplete();
                        }
                        this.worker.dispose();
                        return true;
                    }
                } else if (th != null) {
                    this.cancelled = true;
                    this.queue.clear();
                    observer2.onError(th);
                    this.worker.dispose();
                    return true;
                } else if (empty) {
                    this.cancelled = true;
                    observer2.onComplete();
                    this.worker.dispose();
                    return true;
                }
            }
            return false;
        }

        @Override
        public final void dispose() {
            if (!this.cancelled) {
                this.cancelled = true;
                // The queue is cleared here only when no drain is running; otherwise the running
                // loop sees cancelled and clears it in checkTerminated.
                this.upstream.dispose();
                this.worker.dispose();
                if (getAndIncrement() == 0) {
                    this.queue.clear();
                }
            }
        }

        @Override
        public final void onNext(T t) {
            if (!this.done) {
                // In mode 2 the items already sit in the fused upstream queue, so onNext only
                // signals the drain, and t itself is not queued.
                if (this.sourceMode != 2) {
                    this.queue.offer(t);
                }
                if (getAndIncrement() == 0) {
                    this.worker.schedule(this);
                }
            }
        }

        @Override
        public final void run() {
            T t;
            // When output-fused, downstream polls the queue itself, so run only sends onNext(null)
            // as a wake-up and then passes on the terminal signals.
            if (this.outputFused) {
                int missed = 1;
                while (!this.cancelled) {
                    boolean done = this.done;
                    Throwable th = this.error;
                    if (!this.delayError && done) {
                        if (th != null) {
                            this.cancelled = true;
                            this.downstream.onError(this.error);
                            this.worker.dispose();
                            return;
                        }
                    }
                    this.downstream.onNext(null);
                    if (done) {
                        this.cancelled = true;
                        Throwable finalError = this.error;
                        if (finalError != null) {
                            this.downstream.onError(finalError);
                        } else {
                            this.downstream.onComplete();
                        }
                        this.worker.dispose();
                        return;
                    }
                    // Example: one signal schedules the drain (counter 1), and two more arrive
                    // meanwhile (counter 3). Subtracting 1 leaves 2, so the loop repeats;
                    // subtracting 2 then leaves 0, and the loop exits.
                    int remaining = addAndGet(-missed);
                    missed = remaining;
                    if (remaining == 0) {
                        return;
                    }
                }
                return;
            }
            ItemQueue<T> queue = this.queue;
            Observer2<? super T> observer2 = this.downstream;
            int missed = 1;
            while (!checkTerminated(this.done, queue.isEmpty(), observer2)) {
                while (true) {
                    // done is read before poll, so an empty poll together with done ends the
                    // stream only if no item could have slipped in between.
                    boolean done = this.done;
                    try {
                        t = queue.poll();
                    } catch (Throwable th) {
                        // A failing poll (possible with a fused upstream) cancels, disposes
                        // upstream, clears the queue and reports the error downstream.
                        ExceptionUtils.throwIfFatal(th);
                        this.cancelled = true;
                        this.upstream.dispose();
                        queue.clear();
                        observer2.onError(th);
                        this.worker.dispose();
                        return;
                    }
                    boolean empty = t == null;
                    if (checkTerminated(done, empty, observer2)) {
                        return;
                    }
                    if (empty) {
                        int remaining = addAndGet(-missed);
                        missed = remaining;
                        if (remaining == 0) {
                            return;
                        }
                        break;
                    } else {
                        observer2.onNext(t);
                    }
                }
            }
        }

        @Override
        public final void clear() {
            this.queue.clear();
        }

        @Override
        public final void onComplete() {
            if (!this.done) {
                this.done = true;
                if (getAndIncrement() == 0) {
                    this.worker.schedule(this);
                }
            }
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            if (DisposableChecks.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                if (disposable instanceof DisposableQueue) {
                    FuseableQueue fuseableQueue = (DisposableQueue) disposable;
                    int mode = fuseableQueue.requestFusion();
                    // In mode 1 the fused queue already holds every item, so done is set and a
                    // drain is scheduled at once.
                    if (mode == 1) {
                        this.sourceMode = mode;
                        this.queue = fuseableQueue;
                        this.done = true;
                        this.downstream.onSubscribe(this);
                        if (getAndIncrement() == 0) {
                            this.worker.schedule(this);
                            return;
                        }
                        return;
                    } else if (mode == 2) {
                        this.sourceMode = mode;
                        this.queue = fuseableQueue;
                        this.downstream.onSubscribe(this);
                        return;
                    }
                }
                // Without fusion the subscriber keeps its own queue sized by bufferSize.
                this.queue = new LinkedArrayQueue<>(this.bufferSize);
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final boolean isEmpty() {
            return this.queue.isEmpty();
        }

        @Override
        public final T poll() throws Exception {
            return this.queue.poll();
        }

        @Override
        public final int requestFusion() {
            // Any request is answered with mode 2, and run switches to the wake-up-only loop from
            // then on.
            this.outputFused = true;
            return 2;
        }
    }
}
