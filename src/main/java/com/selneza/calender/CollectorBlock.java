package com.selneza.calender;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
/**
 * Suspend block of arity 2. It holds the wrapped function and, once created, the scope in
 * scopeValue.
 */
public final class CollectorBlock extends SuspendLambda implements Function2Lambda {
    public Object scopeValue;
    public final SuspendLambda receiverHolder;

    public CollectorBlock(Function2Lambda function, Continuation continuation) {
        super(2, continuation);
        this.receiverHolder = (SuspendLambda) function;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CollectorBlock collectorBlock = new CollectorBlock((Function2Lambda) this.receiverHolder, continuation);
        collectorBlock.scopeValue = obj;
        return collectorBlock;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Always runs on a fresh instance from create(), so this instance's scopeValue is not
        // read.
        return ((CollectorBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        PostedNotificationStore.throwOnFailure(obj);
        // The scope's context must hold an InterceptorKey.KEY element. Without one, checkNotNull
        // fails before any job starts.
        ContextElement contextElement = ((CoroutineScope) this.scopeValue).getCoroutineContext().get(InterceptorKey.KEY);
        Intrinsics.checkNotNull(contextElement);
        ElementInterface elementInterface = (ElementInterface) contextElement;
        ResultCallback result = FieldMath.newResult();
        DetachedScope scope = DetachedScope.INSTANCE;
        WrappedCallCoroutine block = new WrappedCallCoroutine(result, (Function2Lambda) this.receiverHolder, null);
        ContextSet context = EnumEntriesUtil.newCoroutineContext(scope, elementInterface);
        CoroutineJob job = new StandaloneJob(context, true, 1);
        job.start(4, job, block);
        // A normal return from runBlocking ends the method. The loop repeats only after an
        // InterruptedException while the result is still incomplete.
        while (result.getState() instanceof IncompleteState) {
            try {
                if (false) {
                    throw (InterruptedException) null;
                }
                return BlockingRunner.runBlocking(elementInterface, new AwaitBlock(result, null));
            } catch (InterruptedException e) {
                // interrupted while waiting: try again as long as the result is incomplete
            }
        }
        // Reached only once the result is no longer an IncompleteState.
        return result.getCompleted();
    }
}
