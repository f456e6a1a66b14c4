package com.selneza.calender;

import androidx.lifecycle.ViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

/** A view-model factory that also gets the creation extras. */
interface ExtrasViewModelFactory {
    ViewModel create(Class cls, ViewModelExtras extras);

    /** Extra values handed to a factory, keyed by HiltViewModelFactory.ExtrasKey. */
    final class ViewModelExtras {
        public final Map<Object, Object> map = new LinkedHashMap<>();
    }
}
