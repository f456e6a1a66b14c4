/*
 * Runs two actions once, just before a view first draws. The view is held in an AtomicReference,
 * and the first onPreDraw call takes it out and unregisters the listener. It then posts both
 * actions to a main-thread Handler. Every call returns true, so the frame is never cancelled.
 */
package com.selneza.calender;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class PreDrawCallbackListener implements ViewTreeObserver.OnPreDrawListener {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final AtomicReference viewRef;
    public final ViewRunnable firstAction;
    public final ViewRunnable secondAction;

    public PreDrawCallbackListener(View view, ViewRunnable firstRunnable, ViewRunnable secondRunnable) {
        this.viewRef = new AtomicReference(view);
        this.firstAction = firstRunnable;
        this.secondAction = secondRunnable;
    }

    @Override
    public final boolean onPreDraw() {
        // getAndSet(null) lets only one call see the view, so the actions are posted at most once
        // even if onPreDraw fires again before the removal takes effect.
        View view = (View) this.viewRef.getAndSet(null);
        if (view == null) {
            return true;
        }
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        this.handler.post(this.firstAction);
        // Posting at the front of the queue makes secondAction run before firstAction and before
        // other messages already pending.
        this.handler.postAtFrontOfQueue(this.secondAction);
        return true;
    }

    /** An action posted once the view is about to draw. */
    public interface ViewRunnable extends Runnable {}
}
