/*
 * Completion callback that does nothing for kind 0; any other kind logs a warning with the task's
 * exception when the task fails.
 */
package com.selneza.calender;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Task completion callback; kind picks the behaviour.
 */
public final class FcmTokenListener implements OnCompleteListener {

    public final int kind;

    public FcmTokenListener(int kind) {
        this.kind = kind;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // A successful task returns silently, so only failures reach the log line below.
                if (task.isSuccessful()) {
                    return;
                }
                Log.w("MainApplication", task.getException() + ", Fetching FCM registration token failed");
                return;
        }
    }
}
