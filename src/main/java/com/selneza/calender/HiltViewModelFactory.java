package com.selneza.calender;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.lifecycle.ViewModel;

import java.io.Closeable;

import kotlin.jvm.functions.Function1;

/**
 * One factory class serves two creation paths chosen by switchCaseId. Only case 0 reads source,
 * and it casts it to ContextOwner.
 */
public final class HiltViewModelFactory implements ExtrasViewModelFactory {

    public final int switchCaseId;

    public final Object source;

    public HiltViewModelFactory(final Object source, int i) {
        this.switchCaseId = i;
        this.source = source;
    }

    @Override
    public final ViewModel create(Class cls, ViewModelExtras extras) {
        switch (switchCaseId) {
            case 0:
                ExtrasHolder savedStateHandle = new ExtrasHolder('\0', 19);
                savedStateHandle.extras = extras;
                Context owner = (Context) source;

                // Walk the ContextWrapper chain until the Application is reached
                Context appContext = owner.getApplicationContext();
                Application application;
                if (appContext instanceof Application) {
                    application = (Application) appContext;
                } else {
                    Context currentContext = appContext;
                    // The loop ends only at the first Application found by unwrapping, or with an
                    // exception at the first context that is not a wrapper. It never leaves
                    // application unset.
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

                RetainedComponent viewModelProvider = (RetainedComponent) EntryPoints.getEntryPoint(AppComponentEntryPoint.class, application);
                RetainedComponent multiPackageDomain = viewModelProvider.root;
                DataSink viewModelHolder = new DataSink(multiPackageDomain);
                return new ViewModelCleaner(viewModelHolder, savedStateHandle);
            default:
                ClosableRegistry savedStateHandle_closeable = new ClosableRegistry();
                CreationExtrasChecks.checkExtras(extras);
                Object[] mapArgs = new Object[2];
                mapArgs[0] = "com.selneza.calender.o0Oo0ooO";
                ViewModelComponentBuilder componentBuilder = new ViewModelComponentBuilder();
                componentBuilder.handle = new StateHolder(1);
                ViewModelComponentBuilder viewModelProvider2 = (ViewModelComponentBuilder) EntryPoints.getEntryPoint(
                        ViewModelComponentEntryPoint.class, componentBuilder);
                int flags = CreationExtrasChecks.flags;
                mapArgs[1] = viewModelProvider2.handle;
                // The plain map is keyed by class name while the assisted map below is keyed by
                // the Class itself. A null here only means there is no plain entry.
                ValueProvider factory_2 = (ValueProvider) MapFactory.create(1, mapArgs, null).get(cls.getName());
                ExtrasKey modelAssistedFactoryKey = ExtrasKeys.creationCallbackKey;
                Function1 factory_5 = (Function1) extras.map.get(modelAssistedFactoryKey);
                EntryPoints.getEntryPoint(ViewModelComponentEntryPoint.class, componentBuilder);
                Object factory = MapFactory.assistedFactoryMap.get(cls);
                ViewModel potentialViewModel;
                // Exactly one source must apply: a plain provider with no creation callback, or an
                // assisted factory together with a callback. Every other combination throws, and a
                // class found in both maps raises an AssertionError.
                if (factory == null) {
                    if (factory_5 != null) {
                        throw new IllegalStateException("Found creation callback but class " + cls.getName() + " does not have an assisted factory specified in @HiltViewModel.");
                    } else if (factory_2 != null) {
                        potentialViewModel = (ViewModel) factory_2.get();
                    } else {
                        throw new IllegalStateException("Expected the @HiltViewModel-annotated class " + cls.getName() + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                    }
                } else {
                    if (factory_2 != null) {
                        throw new AssertionError("Found the @HiltViewModel-annotated class " + cls.getName() + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                    } else if (factory_5 != null) {
                        potentialViewModel = (ViewModel) factory_5.invoke(factory);
                    } else {
                        throw new IllegalStateException("Found @HiltViewModel-annotated class " + cls.getName() + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                    }
                }
                // The registry's clear is tied to the new view model so that its closeables are
                // released together with it.
                Closeable addCloseableToViewModel_3
                        = savedStateHandle_closeable::clear;
                potentialViewModel.getClass();
                ViewModelScope vmScope = ViewModelScope.of(potentialViewModel);
                // A view model without a scope gets no closeable, so the registry is not cleared
                // through this path.
                if (vmScope != null) {
                    // A scope that is already cleared runs the closeable at once instead of
                    // queuing it.
                    if (vmScope.cleared) {
                        ViewModelScope.closeNow(addCloseableToViewModel_3);
                    } else {
                        // The add takes vmScope.lock, the same lock the scope exposes for its
                        // closeables list.
                        synchronized (vmScope.lock) {
                            vmScope.closeables.add(addCloseableToViewModel_3);
                        }
                    }
                }
                return potentialViewModel;
        }
    }
}
