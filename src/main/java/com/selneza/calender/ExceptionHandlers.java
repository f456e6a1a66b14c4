/*
 * Builds a static list of exception pre-handlers once, at class load, and here it holds a single
 * new AndroidExceptionPreHandler.
 */
package com.selneza.calender;

import kotlin.sequences.SequencesKt;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

public abstract class ExceptionHandlers
{
    public static final List providers;
    
    static
    {
        // Collect the available handler services into a list
        final Iterator iterator;
        try {
            iterator = Arrays.asList(new AndroidExceptionPreHandler[]{ new AndroidExceptionPreHandler() }).iterator();
        }
        catch (final Throwable t) {
            // Wrapping any failure in ServiceConfigurationError makes the static initializer, and
            // so class initialization, fail.
            throw new ServiceConfigurationError(t.getMessage(), t);
        }
        Intrinsics.checkNotNullParameter(iterator, "<this>");
        // Drains the iterator once into a List through a Kotlin sequence.
        providers = SequencesKt.toList(SequencesKt.asSequence(iterator));
    }
}
