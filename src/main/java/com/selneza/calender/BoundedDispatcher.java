/*
 * Queues every block and keeps at most parallelism runs of this object going on the wrapped
 * dispatcher. Each run empties the shared queue one block at a time. running counts the live runs
 * and changes only under the queue lock.
 */
package com.selneza.calender;

import java.util.ArrayDeque;

/**
 * Runs the blocks given to it on dispatcher, at most parallelism at a time; the others wait in
 * order.
 */
public final class BoundedDispatcher extends CoroutineDispatcherBase implements Runnable {
    private final CoroutineDispatcherBase dispatcher;
    private final int parallelism;
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private int running;

    public BoundedDispatcher(CoroutineDispatcherBase dispatcher, int parallelism) {
        this.dispatcher = dispatcher;
        this.parallelism = parallelism;
    }

    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        synchronized (queue) {
            queue.add(block);
            if (running >= parallelism) {
                return;
            }
            running++;
        }
        dispatcher.dispatch(this, this);
    }

    @Override
    public void run() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                next = queue.poll();
                if (next == null) {
                    // This decrement happens under the same lock that dispatch checks. A block
                    // queued at the same moment is therefore either polled by this run or starts a
                    // new run.
                    running--;
                    return;
                }
            }
            next.run();
        }
    }
}
