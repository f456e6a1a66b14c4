/*
 * Builds the ViewModel asked for in one of two ways, chosen by creationPath. Path 0 walks from the
 * given Context to its Application and takes the retained component from it. It returns a
 * ViewModelCleaner whose onCleared clears that component's closeables registry. Any other path
 * resolves cls through a one-entry provider map, or through an assisted factory plus a creation
 * callback from the extras. It then registers a closer on the result's viewModelScope job, so a
 * fresh registry is cleared when that job completes.
 */
package com.selneza.calender;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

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
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * One factory class serves two creation paths chosen by creationPath. Only case 0 reads source,
 * and it casts it to Context.
 */
public final class HiltViewModelFactory implements ExtrasViewModelFactory {

    /**
     * 0 selects the Context-based path; every other value selects the path that uses cls and the
     * extras.
     */
    public final int creationPath;

    public final Object source;

    public HiltViewModelFactory(final Object source, int i) {
        this.creationPath = i;
        this.source = source;
    }

    @Override
    public final ViewModel create(Class cls, ViewModelExtras extras) {
        switch (creationPath) {
            case 0:
                // The char argument is discarded and 19 is only stored as type; the extras are
                // attached on the next line.
                ExtrasHolder extrasHolder = new ExtrasHolder('\0', 19);
                extrasHolder.extras = extras;
                Context owner = (Context) source;

                // Walk the ContextWrapper chain until the Application is reached
                Context appContext = owner.getApplicationContext();
                Application application;
                if (appContext instanceof Application) {
                    application = (Application) appContext;
                } else {
                    Context currentContext = appContext;
                    // Each pass unwraps one base context; a null base or any Context that is not a
                    // ContextWrapper ends the walk with IllegalStateException naming the
                    // application context it started from.
                    while (true) {
                        if (currentContext instanceof ContextWrapper) {
                            currentContext = ((ContextWrapper) currentContext).getBaseContext();
                            if (currentContext instanceof Application) {
                                application = (Application) currentContext;
                                break;
                            }
                        } else {
                            throw new IllegalStateException("Could not find an Application in the given context: " + appContext);
                        }
                    }
                }

                // The application goes through two casts, to the entry-point interface and then to
                // RetainedComponent; if either fails, ClassCastException ends the call.
                RetainedComponent retainedComponent = (RetainedComponent) EntryPoints.getEntryPoint(AppComponentEntryPoint.class, application);
                // root is the component itself unless reassigned, and the returned cleaner clears
                // root's closeables registry in onCleared.
                RetainedComponent rootComponent = retainedComponent.root;
                DataSink viewModelHolder = new DataSink(rootComponent);
                return new ViewModelCleaner(viewModelHolder, extrasHolder);
            default:
                ClosableRegistry closeableRegistry = new ClosableRegistry();
                CreationExtrasChecks.checkExtras(extras);
                // Alternating key and value for a one-entry map: a fixed string key mapped to the
                // component's provider.
                Object[] mapArgs = new Object[2];
                mapArgs[0] = "com.selneza.calender.o0Oo0ooO";
                ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder();
                // The only provider bound; StateHolder.get throws AssertionError carrying 1 rather
                // than returning a view model.
                componentBuilder.handle = new StateHolder(1);
                ViewModelComponentBuilder componentEntryPoint = (ViewModelComponentBuilder) EntryPoints.getEntryPoint(
                        ViewModelComponentEntryPoint.class, componentBuilder);
                mapArgs[1] = componentEntryPoint.handle;
                // A provider comes back only when cls.getName() equals the fixed key; any other
                // class gets null.
                ValueProvider plainProvider = (ValueProvider) MapFactory.create(1, mapArgs, null).get(cls.getName());
                ExtrasKey modelAssistedFactoryKey = ExtrasKeys.creationCallbackKey;
                // Found by the identity of creationCallbackKey; null when the extras carry no
                // callback.
                Function1 creationCallback = (Function1) extras.map.get(modelAssistedFactoryKey);
                EntryPoints.getEntryPoint(ViewModelComponentEntryPoint.class, componentBuilder);
                // assistedFactoryMap is empty, so factory is null for every class and only the
                // first branch below runs.
                Object factory = MapFactory.assistedFactoryMap.get(cls);
                ViewModel viewModel;
                if (factory == null) {
                    if (creationCallback != null) {
                        throw new IllegalStateException("Found creation callback but class " + cls.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                    } else if (plainProvider != null) {
                        viewModel = (ViewModel) plainProvider.get();
                    } else {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + cls.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                } else {
                    // With an assisted factory, a plain binding for the same class is rejected,
                    // and the callback builds the view model from the factory.
                    if (plainProvider != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + cls.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    } else if (creationCallback != null) {
                        viewModel = (ViewModel) creationCallback.invoke(factory);
                    } else {
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + cls.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    }
                }
                Closeable registryCloser
                        = closeableRegistry::clear;
                // Dereferences viewModel so a null result fails here with NullPointerException.
                viewModel.getClass();
                ViewModelScope vmScope = ViewModelScope.of(viewModel);
                if (vmScope != null) {
                    // invokeOnCompletion runs its handler at once when the job has already
                    // finished, so cleared here means the scope is over and the closer runs
                    // immediately instead of being stored.
                    if (vmScope.cleared) {
                        ViewModelScope.closeNow(registryCloser);
                    } else {
                        synchronized (vmScope.lock) {
                            vmScope.closeables.add(registryCloser);
                        }
                    }
                }
                return viewModel;
        }
    }

    /*
     * The Hilt parts this factory uses (Hilt is not served): the creation-extras keys, the retained
     * component with its entry points, the view-model maps and the view model's closeables.
     */

    static final class ExtrasKey {
    }

    /**
     * ExtrasKey keeps Object's identity equals and hashCode, so a lookup matches only this exact
     * instance.
     */
    static final class ExtrasKeys {
        /** Key of the callback that builds a view model from its assisted factory. */
        static final ExtrasKey creationCallbackKey = new ExtrasKey();
    }

    /** Holds the creation extras of a retained component's view model. */
    static final class ExtrasHolder implements ViewModelCleaner.CreationExtrasHolder {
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
    static final class RetainedComponent implements AppComponentEntryPoint {
        public RetainedComponent root = this;
        public final ClosableRegistry closeables = new ClosableRegistry();
    }

    /** The view-model holder of a retained component. */
    static class DataSink extends ViewModelCleaner.DataSink {
        DataSink(RetainedComponent component) {
            // The lambda captures component, so every get returns that component's one registry.
            closeablesProvider = () -> component.closeables;
        }
    }

    static final class ClosableRegistry implements ViewModelCleaner.ClosableRegistry {
        /**
         * volatile, so a clear on one thread is seen by reads on other threads.
         */
        public volatile boolean cleared;

        @Override
        public void clear() {
            cleared = true;
        }
    }

    static final class EntryPoints {
        /** A component implements its entry points, so the entry point is the component itself. */
        static Object getEntryPoint(Class entryPoint, Object component) {
            // Class.cast throws ClassCastException for an object of another type and passes null
            // through unchanged.
            return entryPoint.cast(component);
        }
    }

    static final class ViewModelComponentBuilder implements ViewModelComponentEntryPoint {
        public ValueProvider handle;
    }

    interface ValueProvider {
        Object get();
    }

    /** Provides the view model of one binding id; this app binds no Hilt view model. */
    static final class StateHolder implements ValueProvider {
        public final int id;

        StateHolder(int id) {
            this.id = id;
        }

        @Override
        public Object get() {
            // Every call throws; the AssertionError message is the id, giving "1" for the one
            // built in create.
            throw new AssertionError(id);
        }
    }

    static final class MapFactory {
        /** No view model here has an assisted factory. */
        static final Map<Object, Object> assistedFactoryMap = Collections.emptyMap();

        /** A map of size entries from alternating keys and values. */
        static Map<Object, Object> create(int size, Object[] keysAndValues, Object unused) {
            // Pairs are read from indices 2i and 2i+1, so the array needs at least 2 * size items;
            // insertion order is kept and a repeated key takes the later value, so size 1 with [k,
            // v] gives {k=v}.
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
    static final class ViewModelScope {
        public final Object lock = new Object();
        public final Set<Closeable> closeables = new LinkedHashSet<>();
        public volatile boolean cleared;

        static ViewModelScope of(ViewModel viewModel) {
            // Each call makes a new scope and hooks its clear onto completion of the
            // viewModelScope job.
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
                // IOException is rethrown inside RuntimeException; inside clear, such a throw
                // stops the loop before the later closeables.
                closeable.close();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
