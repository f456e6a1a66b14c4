/*
 * Holds the calendar's date-to-event map in LiveData and starts its reload. load resets the map on
 * the calling thread, then launches LoadDataCoroutine in the view model's scope, so the coroutine
 * is cancelled when the view model is cleared.
 */
package com.selneza.calender;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.selneza.calender.model.EventDetailModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.HashMap;

public final class EventsViewModel extends ViewModel {
    public final MutableLiveData<HashMap<CalendarDate, EventDetailModel>> cache = new MutableLiveData<>();

    public final void load(Context context, CalendarDate start, CalendarDate end) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Observers see an empty map at once, before the background load on the io dispatcher
        // finishes.
        cache.setValue(new HashMap<>());
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadDataCoroutine(context, start, end, this, (Continuation) null));
    }
}
