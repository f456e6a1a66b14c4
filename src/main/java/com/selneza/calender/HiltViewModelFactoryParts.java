package com.selneza.calender;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/*
 * The Hilt parts HiltViewModelFactory uses (Hilt is not served): its factory type, the creation
 * extras, the retained component with its entry points, the view-model maps and the view model's
 * closeables.
 */

/** A view-model factory that also gets the creation extras. */
interface ExtrasViewModelFactory {
    ViewModel create(Class cls, ViewModelExtras extras);
}

/** Extra values handed to a factory, keyed by ExtrasKey. */
final class ViewModelExtras {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}

final class ExtrasKey {
}

final class ExtrasKeys {
    /** Key of the callback that builds a view model from its assisted factory. */
    static final ExtrasKey creationCallbackKey = new ExtrasKey();
}

/** Holds the creation extras of a retained component's view model. */
final class ExtrasHolder implements ViewModelCleaner.CreationExtrasHolder {
    public final int type;
    public ViewModelExtras extras;

    ExtrasHolder(char unused, int type) {
        this.type = type;
    }
}

interface AppComponentEntryPoint {
}

interface ViewModelComponentEntryPoint {
}

/** The component retained across configuration changes; its registry is cleared with it. */
final class RetainedComponent implements AppComponentEntryPoint {
    public RetainedComponent root = this;
    public final ClosableRegistry closeables = new ClosableRegistry();
}

/** The view-model holder of a retained component. */
class DataSink extends ViewModelCleaner.DataSink {
    DataSink(RetainedComponent component) {
        closeablesProvider = () -> component.closeables;
    }
}

final class ClosableRegistry implements ViewModelCleaner.ClosableRegistry {
    public volatile boolean cleared;

    @Override
    public void clear() {
        cleared = true;
    }
}

final class EntryPoints {
    /** A component implements its entry points, so the entry point is the component itself. */
    static Object getEntryPoint(Class entryPoint, Object component) {
        return entryPoint.cast(component);
    }
}

final class ViewModelComponentBuilder implements ViewModelComponentEntryPoint {
    public ValueProvider handle;
}

interface ValueProvider {
    Object get();
}

/** Provides the view model of one binding id; this app binds no Hilt view model. */
final class StateHolder implements ValueProvider {
    public final int id;

    StateHolder(int id) {
        this.id = id;
    }

    @Override
    public Object get() {
        throw new AssertionError(id);
    }
}

final class MapFactory {
    /** No view model here has an assisted factory. */
    static final Map<Object, Object> assistedFactoryMap = Collections.emptyMap();

    /** A map of size entries from alternating keys and values. */
    static Map<Object, Object> create(int size, Object[] keysAndValues, Object unused) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            map.put(keysAndValues[2 * i], keysAndValues[2 * i + 1]);
        }
        return map;
    }
}

/**
 * The closeables a view model closes once cleared. Lifecycle 2.4.0 tells of the clear only
 * through the cancel of the view model's viewModelScope job.
 */
final class ViewModelScope {
    public final Object lock = new Object();
    public final Set<Closeable> closeables = new LinkedHashSet<>();
    public volatile boolean cleared;

    static ViewModelScope of(ViewModel viewModel) {
        ViewModelScope scope = new ViewModelScope();
        Job job = JobKt.getJob(ViewModelKt.getViewModelScope(viewModel).getCoroutineContext());
        job.invokeOnCompletion(cause -> {
            scope.clear();
            return Unit.INSTANCE;
        });
        return scope;
    }

    private void clear() {
        cleared = true;
        synchronized (lock) {
            for (Closeable closeable : closeables) {
                closeNow(closeable);
            }
            closeables.clear();
        }
    }

    static void closeNow(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
