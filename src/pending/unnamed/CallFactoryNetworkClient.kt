package unnamed

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** Network client that sends its requests through [callFactory]. */
data class CallFactoryNetworkClient(val callFactory: HttpClient) {

    companion object {
        /**
         * Builds and enqueues the call (cancelled together with the coroutine), then hands
         * the response to [block] and closes it afterwards.
         */
        @JvmStatic
        suspend fun <T> execute(
            callFactory: HttpClient,
            request: NetworkRequest,
            block: suspend (NetworkResponse) -> T,
        ): T {
            val httpRequest = toHttpRequest(request)
            val call = HttpCall(callFactory, httpRequest)
            // The cancellation handler is registered before enqueue, so a coroutine cancelled
            // while waiting also cancels the in-flight call.
            val response = suspendCancellableCoroutine<HttpResponse> { cancellableContinuation ->
                cancellableContinuation.invokeOnCancellation { call.cancel() }
                call.enqueue(object : HttpCallback {
                    override fun onResponse(call: HttpCall, response: HttpResponse) {
                        cancellableContinuation.resume(response)
                    }

                    override fun onFailure(call: HttpCall, e: IOException) {
                        // An IOException from the call is rethrown from execute to the caller.
                        cancellableContinuation.resumeWithException(e)
                    }
                })
            }
            // The response is closed even when toNetworkResponse or block throws, so block must
            // not keep it after returning.
            return response.use { block(toNetworkResponse(it)) }
        }
    }
}
