/*
 * Submits the verification fields with one multipart part per attached document. submitting stays
 * true for the whole call. On success, it resets the form, clears targetMs and dismisses the
 * screen; any failure ends in error.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CancellationException

/**
 * Submits the identity verification form with the attached documents.
 */
suspend fun submitVerification(
    files: SnapshotStateList<ImportedDocument>,
    onBack: Dismissable,
    submitting: StateSource<Boolean>,
    error: StateSource<String?>,
    docType: StateSource<String>,
    legalName: StateSource<String>,
    consentAnchor: StateSource<Boolean?>,
    consentAccent: StateSource<Boolean?>,
    targetMs: StateSource<Boolean?>
) {
    submitting.value = true
    // Clears the previous attempt's message before retrying.
    error.value = null
    try {
        val fields = LinkedHashMap<String, String>()
        fields["docType"] = docType.value
        fields["legalName"] = legalName.value.trim()
        // Sent as "on" whatever the consent state values hold.
        fields["consent"] = "on"
        val parts = ArrayList<FilePart>()
        for (src in files) {
            parts.add(
                FilePart(
                    "documents", src.file, src.mimeType, src.name
                )
            )
        }
        val result = ServiceLocator.get()
            .api.call("submitIdentityVerification", fields, parts)
        if (result.ok) {
            // Reset the form and close the screen.
            VerificationForm.reset(
                files, consentAnchor, docType, legalName, consentAccent,
                error
            )
            targetMs.value = null
            onBack.dismiss()
        } else {
            // Falls back to a generic text when the server gives no message.
            error.value = result.message ?: Strings.text("app.error")
        }
    } catch (e: CancellationException) {
        // Rethrown so that cancellation is not shown as an error; the finally block still clears
        // submitting.
        throw e
    } catch (e: Exception) {
        error.value = Strings.errorMessage(e)
    } finally {
        submitting.value = false
    }
}
