package com.selneza.calender;

/**
 * Receives each lifecycle event together with the owner that produced it.
 */
public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(AppLifecycleOwner source, LifecycleEvent event);
}
