/*
 * Turns the callback-based TopicsManager.getTopics call into a suspending call. fetchTopics builds
 * the request with buildRequest, suspends until the OutcomeReceiver reports a response or an
 * error, and then maps the response with toTopicsResult. All three methods are open, so subclasses
 * can change how requests are built or results are converted.
 */
package com.selneza.calender

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import com.selneza.calender.ApiHelperKt.createTopicsRequestBuilder
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

abstract class TopicsFetcher(val topicsManager: TopicsManager) {

    open suspend fun fetchTopics(request: TopicsRequestParams): TopicsResult {
        val topicsRequest = buildRequest(request)
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(topicsRequest, Executor { it.run() }, object : OutcomeReceiver<GetTopicsResponse, Exception> {
                override fun onResult(result: GetTopicsResponse) {
                    continuation.resume(result)
                }

                override fun onError(error: Exception) {
                    continuation.resumeWithException(error)
                }
            })
        }
        return toTopicsResult(response)
    }

    /**
     * Builds the request from ApiHelperKt's builder, passed through its withAdsSdkName step.
     */
    open fun buildRequest(request: TopicsRequestParams): GetTopicsRequest =
        createTopicsRequestBuilder()
            .withAdsSdkName()
            .build()

    /**
     * Each topic is copied into a TopicEntry in the response's order; an empty response gives an
     * empty list.
     */
    open fun toTopicsResult(response: GetTopicsResponse): TopicsResult {
        val topics = mutableListOf<TopicEntry>()
        for (topic in response.topics) {
            val entry = TopicEntry(topic.taxonomyVersion, topic.modelVersion, topic.topicId)
            topics.add(entry)
        }
        return TopicsResult(topics)
    }

}

/**
 * Delegates to ApiHelperKt so the step can be chained on the builder.
 */
private fun GetTopicsRequest.Builder.withAdsSdkName(): GetTopicsRequest.Builder = ApiHelperKt.withAdsSdkName(this)

/** What a topics request asks for. */
class TopicsRequestParams

/** The topics returned, in the response's order. */
class TopicsResult(val topics: List<TopicEntry>)

class TopicEntry(val taxonomyVersion: Long, val modelVersion: Long, val topicId: Int)
