/*
 * A Kotlin suspend lambda that loads the events between two dates from EventRepository and posts
 * them to the view model's cache. create copies the captured context, range and view model into a
 * new instance bound to the given continuation. invoke builds such an instance and runs its body
 * at once. invokeSuspend then performs the load directly, with no suspension point, and always
 * finishes with Unit.
 */
package com.selneza.calender;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import java.util.HashMap;

public final class LoadDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final CalendarDate rangeStart;
    public final CalendarDate rangeEnd;
    public final EventsViewModel viewModel;

    public LoadDataCoroutine(Context context, CalendarDate rangeStart, CalendarDate rangeEnd, EventsViewModel dataViewModel, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.viewModel = dataViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadDataCoroutine(this.context, this.rangeStart, this.rangeEnd,
                this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadDataCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EventsViewModel dataViewModel = this.viewModel;
        // Rethrows right away if the coroutine was resumed with a failure, before any loading
        // starts.
        ResultKt.throwOnFailure(obj);
        try {
            HashMap events = EventRepository.getEventsInRange(this.context, this.rangeStart, this.rangeEnd);
            // A null result from the repository is treated as no events.
            if (events == null) {
                events = new HashMap();
            }
            // An empty map is posted first and then a copy of the loaded map, so the cache never
            // holds the repository's own map instance.
            dataViewModel.cache.postValue(new HashMap());
            dataViewModel.cache.postValue(new HashMap(events));
        } catch (Exception e) {
            // Any exception from the load ends with an empty map in the cache instead of a failed
            // coroutine.
            dataViewModel.cache.postValue(new HashMap());
        }
        return Unit.INSTANCE;
    }
}
