package unnamed

/** Reports the match, then navigates back whether or not the report went through. */
suspend fun matchReportCoroutine(
    navigator: NavigationController,
    matchId: Long,
    reason: MutableValue<String>,
    details: MutableValue<String?>,
) {
    // Any Throwable from the lookup or the call is swallowed, so the pop below always runs.
    try {
        val api = ServiceLocator.get().api
        api.call(
            "reportMatch",
            mapOf("matchId" to matchId.toString(), "reason" to reason.getValue(), "details" to details.getValue()),
        )
        // A failed report is ignored; the screen is left either way.
    } catch (e: Throwable) {
    }
    navigator.popBackStack()
}

/** Sends a friend request from the match; shows the confirmation or the returned message. */
suspend fun befriendFromMatchCoroutine(onSuccess: ActionCallback, matchId: Long, message: MutableValue<String?>, errorMessage: MutableValue<String?>) {
    // A failed call shows the offline or generic error.
    val result = try {
        ServiceLocator.get().api.call("befriendFromMatch", mapOf("matchId" to matchId.toString()))
    } catch (e: Throwable) { errorMessage.setValue(Strings.errorMessage(e)); return }
    // Only an explicit ok of true counts as success; false ok reports the message.
    if (result.ok) {
        message.setValue(Strings.text("match.friendSent"))
        onSuccess.invoke()
    } else {
        errorMessage.setValue(result.message)
    }
}
