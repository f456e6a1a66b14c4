/*
 * Two-argument suspend lambda that runs a wrapped suspend function on a fresh coroutine and blocks
 * the calling thread for its outcome. invoke calls create, which makes a new instance holding the
 * scope, and then calls invokeSuspend. That method takes the scope's continuation interceptor,
 * launches a coroutine in GlobalScope on it built from a CompletableDeferred and the wrapped
 * function, and returns what runBlocking yields for awaitBlock of that deferred.
 */
package com.selneza.calender;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class CollectorBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create. invokeSuspend casts it to CoroutineScope, so any other object fails
     * there.
     */
    public Object scopeValue;
    public final SuspendLambda receiverHolder;

    /**
     * Arity 2 matches Function2. The function must be a SuspendLambda, or the cast throws
     * ClassCastException.
     */
    public CollectorBlock(Function2 function, Continuation continuation) {
        super(2, continuation);
        this.receiverHolder = (SuspendLambda) function;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectorBlock collectorBlock = new CollectorBlock((Function2) this.receiverHolder, continuation);
        collectorBlock.scopeValue = obj;
        return collectorBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call works on a fresh instance from create, so concurrent calls never share
        // scopeValue.
        return ((CollectorBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure. The body has no suspension points, so it
        // runs straight through.
        ResultKt.throwOnFailure(obj);
        // The scope's context must hold a ContinuationInterceptor.Key element. Without one, checkNotNull
        // fails before any job starts.
        CoroutineContext.Element contextElement = ((CoroutineScope) this.scopeValue).getCoroutineContext().get(ContinuationInterceptor.Key);
        Intrinsics.checkNotNull(contextElement);
        ContinuationInterceptor elementInterface = (ContinuationInterceptor) contextElement;
        // A null parent leaves the deferred unattached to any job, so cancelling the caller does
        // not cancel it.
        CompletableDeferred result = CompletableDeferredKt.CompletableDeferred((Job) null);
        GlobalScope scope = GlobalScope.INSTANCE;
        Function2 block = CompletingBlockKt.completingBlock(result, (Function2) this.receiverHolder);
        // GlobalScope contributes no job, so the launched coroutine dispatches through the
        // caller's interceptor but has no parent.
        CoroutineContext context = CoroutineContextKt.newCoroutineContext(scope, elementInterface);
        // The job is created lazily and started on the next line. It is not kept, so its outcome
        // is seen only through result.
        Job job = BuildersKt.launch(scope, context, CoroutineStart.LAZY, block);
        job.start();
        while (!result.isCompleted()) {
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                // Blocks the current thread on the interceptor's context and returns on the first
                // pass. The loop repeats only when an InterruptedException escapes, and only while
                // result is still incomplete.
                return BuildersKt.runBlocking(elementInterface, CompletingBlockKt.awaitBlock(result));
            } catch (InterruptedException e) {
                // interrupted while waiting: try again as long as the result is incomplete
            }
        }
        // Reached only once the result is completed.
        return result.getCompleted();
    }
}
