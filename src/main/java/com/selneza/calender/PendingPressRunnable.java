package com.selneza.calender;

/** A press step that a {@link LongPressTouchListener} posts: kind 0 keeps the parent from intercepting, kind 1 fires the long press. */
public final class PendingPressRunnable implements Runnable {
    public final LongPressTouchListener listener;
    public final int kind;

    public PendingPressRunnable(LongPressTouchListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            listener.view.getParent().requestDisallowInterceptTouchEvent(true);
            return;
        }
        listener.cancelPendingPress();
        if (listener.view.isEnabled() && !listener.view.isLongClickable() && listener.onLongPress()) {
            listener.view.getParent().requestDisallowInterceptTouchEvent(true);
            listener.handled = true;
        }
    }
}
