/*
 * When the lifecycle owner stops or is destroyed, unregisters a MainActivity receiver kept in a
 * shared holder. After a successful unregister it clears the holder, so a later callback finds
 * nothing to do.
 */
package com.selneza.calender;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.selneza.calender.activity.MainActivity;

// Unregisters the held receiver when the owner stops or is destroyed
public final class ReceiverLifecycleObserver implements DefaultLifecycleObserver {
    public final ReceiverHolder receiverHost;

    public ReceiverLifecycleObserver(ReceiverHolder receiverHost) {
        this.receiverHost = receiverHost;
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        // If onStop has already succeeded, the holder's receiver is null and this call does
        // nothing. If the unregister throws, the exception is dropped and both fields keep their
        // values, so a later callback tries again.
        ReceiverHolder holder = this.receiverHost;
        MainActivityReceiver receiver = (MainActivityReceiver) holder.receiver;
        if (receiver != null) {
            try {
                ((MainActivity) holder.context).unregisterReceiver(receiver);
                holder.receiver = null;
                holder.context = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // holder.context must be a MainActivity. Otherwise the cast fails inside the try, and that
        // failure is swallowed like any other.
        ReceiverHolder holder = this.receiverHost;
        MainActivityReceiver receiver = (MainActivityReceiver) holder.receiver;
        if (receiver != null) {
            try {
                ((MainActivity) holder.context).unregisterReceiver(receiver);
                holder.receiver = null;
                holder.context = null;
            } catch (Exception ignored) {
            }
        }
    }
}
