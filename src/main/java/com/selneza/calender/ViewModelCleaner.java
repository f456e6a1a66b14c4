/*
 * A ViewModel whose only work is clearing a registry when it is cleared. It holds a DataSink whose
 * provider yields that registry, plus the creation-extras holder it was built with.
 */
package com.selneza.calender;

import androidx.lifecycle.ViewModel;

public final class ViewModelCleaner extends ViewModel {

    public final DataSink viewModelHolder;
    public final CreationExtrasHolder closeables;

    public ViewModelCleaner(
            final DataSink viewModelHolder, final CreationExtrasHolder extrasHolder) {
        this.viewModelHolder = viewModelHolder;
        this.closeables = extrasHolder;
    }

    /**
     * Casts the holder to ViewModelEntryPoint and back to DataSink, fetches the provider's object
     * and calls clear on it; the provider must yield a ClosableRegistry or the cast throws.
     */
    @Override
    public final void onCleared() {
        ((ClosableRegistry) ((DataSink) EntryPoints.getEntryPoint(
                ViewModelEntryPoint.class, viewModelHolder))
                .closeablesProvider.get())
                .clear();
    }

    /** Holds the provider of the retained component's closeables. */
    public static class DataSink implements ViewModelEntryPoint {
        public Provider closeablesProvider;
    }

    public interface CreationExtrasHolder {}

    public interface ClosableRegistry {
        void clear();
    }

    private static final class EntryPoints {
        // A component implements its entry points, so the entry point is the component itself.
        static Object getEntryPoint(Class entryPoint, Object component) {
            return entryPoint.cast(component);
        }
    }
}
