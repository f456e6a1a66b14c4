package com.selneza.calender;

import android.content.Context;

import java.util.HashMap;

public final class DataViewModel extends ViewModel {
    public final ObservableValue cache = new ObservableValue();

    public final void load(Context context, CalendarDate start, CalendarDate end) {
        KtUtils.checkNotNull(context, "context");
        // Observers see an empty map at once, before the background load on the io dispatcher
        // finishes.
        cache.setValue(new HashMap<>());
        CoroutineLauncher.launch(KtUtils.scopeOf(this), DispatcherSet.io, new LoadDataCoroutine(context, start, end, this, (Continuation) null), 2);
    }
}
