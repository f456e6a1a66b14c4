/*
 * Watches for a drag that leaves the view after touch down, then routes the rest of the gesture
 * into a popup. While idle, ACTION_DOWN posts two PendingPressRunnable callbacks. A move outside
 * the view plus touch slop cancels them, blocks parent interception and asks the subclass through
 * onLongPress whether to start forwarding. While forwarding, each event is moved from view
 * coordinates to popup coordinates through screen positions and handed to the popup view with the
 * tracked pointer id. The handled flag carries the mode between onTouch calls, and detaching from
 * the window resets it.
 */
package com.selneza.calender;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * An OnTouchListener that forwards touch events from a view to its popup.
 */
public abstract class LongPressTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {
    public final View view;
    public final float touchSlop;
    public final int tapTimeout;
    public final int longPressTimeout;
    public PendingPressRunnable pendingTapRunnable;
    public PendingPressRunnable pendingLongPressRunnable;
    public int activePointerId;
    public boolean handled;
    public final int[] locationBuffer = new int[2];

    public LongPressTouchListener(View view) {
        this.view = view;
        view.setLongClickable(true);
        view.addOnAttachStateChangeListener(this);
        // The slop is in pixels; a finger may wander this far outside the view before the move
        // counts as leaving it.
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        this.tapTimeout = ViewConfiguration.getTapTimeout();
        // The delay sits midway between the tap and long-press timeouts; for example, 100 ms and
        // 500 ms give 300 ms.
        this.longPressTimeout = (ViewConfiguration.getLongPressTimeout() + this.tapTimeout) / 2;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        // This is captured before any update, so the return value still reports true for the event
        // that ends forwarding.
        boolean wasHandled = this.handled;
        View source = this.view;
        boolean nowHandled;
        if (wasHandled) {
            PopupHolder popup = getPopup();
            if (popup != null && popup.isShowing()) {
                PopupContentView popupView = popup.getPopupView();
                if (popupView != null && popupView.isShown()) {
                    // Works on a history-free copy, so the offsets below leave the caller's event
                    // untouched.
                    MotionEvent popupEvent = MotionEvent.obtainNoHistory(event);
                    // Adds the source's screen position, then subtracts the popup's, turning
                    // view-local coordinates into popup-local ones; with the source at x 50 and
                    // the popup at x 20, x 10 becomes 40.
                    source.getLocationOnScreen(this.locationBuffer);
                    popupEvent.offsetLocation(this.locationBuffer[0], this.locationBuffer[1]);
                    popupView.getLocationOnScreen(this.locationBuffer);
                    popupEvent.offsetLocation(-this.locationBuffer[0], -this.locationBuffer[1]);
                    boolean handledByPopup = popupView.handleTouch(popupEvent, this.activePointerId);
                    popupEvent.recycle();
                    int action = event.getActionMasked();
                    // Up and cancel end forwarding even when the popup consumed them.
                    if (handledByPopup && !(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                        this.handled = true;
                        return true;
                    }
                }
            }
            // Keep forwarding only while the popup could not be dismissed
            nowHandled = !dismissPopup();
        } else {
            nowHandled = false;
            if (source.isEnabled()) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers the first pointer so that later moves track the same finger.
                        this.activePointerId = event.getPointerId(0);
                        // The runnables are created once and reused on later downs.
                        if (this.pendingTapRunnable == null) {
                            this.pendingTapRunnable = new PendingPressRunnable(this, 0);
                        }
                        source.postDelayed(this.pendingTapRunnable, this.tapTimeout);
                        if (this.pendingLongPressRunnable == null) {
                            this.pendingLongPressRunnable = new PendingPressRunnable(this, 1);
                        }
                        source.postDelayed(this.pendingLongPressRunnable, this.longPressTimeout);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // A negative index means the tracked pointer is not in this event, so the
                        // move is ignored.
                        int pointerIndex = event.findPointerIndex(this.activePointerId);
                        if (pointerIndex >= 0) {
                            float x = event.getX(pointerIndex);
                            float y = event.getY(pointerIndex);
                            // The bounds are the view's own width and height widened by touchSlop
                            // on each side; with a slop of 8 and a width of 100, x 107 stays
                            // inside and x 108 leaves.
                            if (!(x >= (-this.touchSlop) && y >= (-this.touchSlop) && x < source.getRight() - source.getLeft() + this.touchSlop && y < source.getBottom() - source.getTop() + this.touchSlop)) {
                                cancelPendingPress();
                                source.getParent().requestDisallowInterceptTouchEvent(true);
                                nowHandled = onLongPress();
                                break;
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        cancelPendingPress();
                        break;
                    case MotionEvent.ACTION_UP:
                        cancelPendingPress();
                        break;
                }
            }
            if (nowHandled) {
                long now = SystemClock.uptimeMillis();
                // A synthetic cancel makes the view drop its own press handling once the gesture
                // is taken over.
                MotionEvent cancelEvent = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                source.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }
        this.handled = nowHandled;
        return nowHandled || wasHandled;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View v) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View v) {
        // Returns to the idle mode, so the next attachment starts without forwarding.
        this.handled = false;
        this.activePointerId = -1;
        if (this.pendingTapRunnable != null) {
            this.view.removeCallbacks(this.pendingTapRunnable);
        }
    }

    public abstract PopupHolder getPopup();

    public abstract boolean onLongPress();

    /**
     * This version returns true whether or not a popup was showing, so onTouch stops forwarding
     * once the popup path falls through; subclasses may override it.
     */
    public boolean dismissPopup() {
        PopupHolder popup = getPopup();
        if (popup == null || !popup.isShowing()) {
            return true;
        }
        popup.dismiss();
        return true;
    }

    public final void cancelPendingPress() {
        if (this.pendingLongPressRunnable != null) {
            this.view.removeCallbacks(this.pendingLongPressRunnable);
        }
        if (this.pendingTapRunnable != null) {
            this.view.removeCallbacks(this.pendingTapRunnable);
        }
    }
}
