package com.selneza.calender;

/** Runs each block at once on the calling thread, so it never needs a dispatch. */
public final class DirectDispatcher extends CoroutineDispatcherBase {
    public static final DirectDispatcher INSTANCE = new DirectDispatcher();

    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        block.run();
    }
}
