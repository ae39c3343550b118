/*
 * Bundles a query and many state holders into one coroutine block that calls performRequest once
 * with a QueryRequest built from the query. Around that call the block raises and clears loading,
 * and it turns any non-cancellation failure into an error message and a record of which query
 * failed.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

/**
 * Most holders are only forwarded to performRequest; the block itself writes only loading,
 * errorMessage and failedQuery.
 */
internal class RequestStateCoroutine(
    private val loading: MutableState<Boolean>,
    private val query: String,
    private val source: HttpClient,
    private val label: String,
    private val filter: StateList,
    private val retryCount: MutableState<Int>,
    private val counts: MutableState<Map<String, Int>>,
    private val sortKey: MutableState<String>,
    private val errorMessage: MutableState<String?>,
    private val orderKey: MutableState<String>,
    private val flags: IntArray,
    private val selected: StateList,
    private val expanded: StateList,
    private val visible: BooleanArray,
    private val enabled: MutableState<Boolean>,
    private val focused: MutableState<Boolean>,
    private val dirty: MutableState<Boolean>,
    private val changed: MutableState<Boolean>,
    private val locked: MutableState<Boolean>,
    private val hidden: MutableState<Boolean>,
    private val progress: MutableState<Float>,
    private val title: MutableState<String?>,
    private val pending: MutableState<Boolean>,
    private val response: MutableState<Any?>,
    private val failedQuery: MutableState<String?>
) {
    /**
     * runCatching absorbs any failure from performRequest but a cancellation, which goes on, so
     * loading is always cleared. errorMessage and failedQuery are written only on failure, and a
     * success leaves their earlier values in place.
     */
    val block: suspend CoroutineScope.() -> Unit = {
        loading.value = true
        runCatching {
            // Arguments are passed by position, so their order must match performRequest's
            // parameter list.
            performRequest(
                source, label, filter, retryCount, counts, sortKey, errorMessage, orderKey, flags,
                selected, expanded, visible, enabled, focused, dirty, changed, locked, hidden,
                progress, title, pending, response, QueryRequest(query, false)
            )
        }.exceptionOrNull()?.let { error ->
            if (error is CancellationException) { loading.value = false; throw error }
            errorMessage.value = describeError(error)
            failedQuery.value = query
        }
        loading.value = false
    }
}
