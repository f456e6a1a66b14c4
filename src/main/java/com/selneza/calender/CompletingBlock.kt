package com.selneza.calender

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.completeWith

/** The block that runs block and completes result with its value or its failure. */
fun completingBlock(result: CompletableDeferred<Any?>, block: suspend CoroutineScope.() -> Any?): suspend CoroutineScope.() -> Unit =
    { result.completeWith(runCatching { block() }) }

/** The block that waits for result. */
fun awaitBlock(result: Deferred<Any?>): suspend CoroutineScope.() -> Any? = { result.await() }
