/*
 * Runs tasks from a shared TaskQueue one at a time, then a completion callback, and reports any
 * exception to the queue's onError.
 */
package unnamed;

/** Drains the queue, then runs the completion callback. */
public final class QueueDrainTask implements Runnable {
    public final TaskQueue releaser;
    public final boolean blocking;
    public final ThrowingRunnable onComplete;

    public QueueDrainTask(TaskQueue releaser, boolean blocking, ThrowingRunnable onComplete) {
        this.releaser = releaser;
        this.blocking = blocking;
        this.onComplete = onComplete;
    }

    @Override
    public void run() {
        TaskQueue r = releaser;
        try {
            synchronized (r.lock) {
                // A stopped queue with blocking set returns at once, skipping both the tasks and
                // onComplete.
                if (r.stopped && blocking) {
                    return;
                }
            }
            while (true) {
                ThrowingRunnable task;
                synchronized (r.lock) {
                    // Polled under the lock but run outside it, so tasks added during the drain
                    // are also run before onComplete.
                    task = r.pending.poll();
                }
                if (task == null) {
                    break;
                }
                task.run();
            }
            onComplete.run();
        } catch (Exception e) {
            // A failing task ends the drain: later tasks stay queued and onComplete is not run.
            r.onError(e);
        }
    }
}
