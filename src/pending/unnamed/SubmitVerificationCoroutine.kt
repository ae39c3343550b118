package unnamed

/**
 * Submits the identity verification form with the attached documents.
 */
suspend fun submitVerification(
    files: ErrorList,
    onBack: Dismissable,
    other: StateSource<Boolean>,
    error: StateSource<String?>,
    docType: StateSource<String>,
    legalName: StateSource<String>,
    consentAnchor: StateSource<Boolean?>,
    consentAccent: StateSource<Boolean?>,
    targetMs: StateSource<Boolean?>
) {
    // This flag is cleared in finally, so it resets on success, on server error and on exceptions
    // alike.
    other.value = true
    error.value = null
    try {
        val fields = LinkedHashMap<String, String>()
        fields["docType"] = docType.value
        fields["legalName"] = legalName.value.trim()
        // Consent is always sent as "on". This function does not check the consent state values.
        fields["consent"] = "on"
        val parts = ArrayList<FilePart>()
        for (src in files) {
            parts.add(
                FilePart(
                    "documents", src.bytes, src.mediaType, src.objectName
                )
            )
        }
        val r = AppGraph.current()
            .api().request("submitIdentityVerification", fields, parts)
        if (r.ok) {
            // Reset the form and close the screen.
            VerificationForm.reset(
                files, consentAnchor, docType, legalName, consentAccent,
                error
            )
            targetMs.value = null
            onBack.dismiss()
        } else {
            // A failed response with no message falls back to the generic error text.
            error.value = r.message ?: Texts.t("app.error")
        }
    } catch (e: Exception) {
        error.value = Texts.errorMessage(e)
    } finally {
        other.value = false
    }
}
