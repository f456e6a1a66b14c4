package com.selneza.calender;

import com.selneza.calender.activity.MainActivity;

// Unregisters the held receiver when the owner stops or is destroyed
public final class ReceiverLifecycleObserver implements ScreenLifecycleListener {
    public final ReceiverHolder receiverHost;

    public ReceiverLifecycleObserver(ReceiverHolder receiverHost) {
        this.receiverHost = receiverHost;
    }

    @Override
    public final void onResume(AppLifecycleOwner owner) {
    }

    @Override
    public final void onPause(AppLifecycleOwner owner) {
    }

    @Override
    public final void onStart(AppLifecycleOwner owner) {
    }

    @Override
    public final void onCreate(AppLifecycleOwner owner) {
    }

    /**
     * Stop and destroy both unregister. After the first succeeds, receiver is null and later calls
     * do nothing.
     */
    @Override
    public final void onDestroy(AppLifecycleOwner owner) {
        ReceiverHolder holder = this.receiverHost;
        CountryReceiver receiver = (CountryReceiver) holder.receiver;
        if (receiver != null) {
            try {
                ((MainActivity) holder.activity).unregisterReceiver(receiver);
                // The fields are cleared only when unregistering succeeds; on failure they stay
                // set, so the next stop or destroy tries again.
                holder.receiver = null;
                holder.activity = null;
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onStop(AppLifecycleOwner owner) {
        ReceiverHolder holder = this.receiverHost;
        CountryReceiver receiver = (CountryReceiver) holder.receiver;
        if (receiver != null) {
            try {
                ((MainActivity) holder.activity).unregisterReceiver(receiver);
                holder.receiver = null;
                holder.activity = null;
            } catch (Exception ignored) {
            }
        }
    }
}
