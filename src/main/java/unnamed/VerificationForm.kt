/*
 * Clears the identity verification form after a submission, through the state holders that the
 * form reads from.
 */
package unnamed

import androidx.compose.runtime.snapshots.SnapshotStateList

/** The identity verification form's reset after a submission. */
object VerificationForm {
    /** Drops the documents (deleting their copies), the consents, the document type, the name and the error. */
    fun reset(
        files: SnapshotStateList<ImportedDocument>,
        consentAnchor: StateSource<Boolean?>,
        docType: StateSource<String>,
        legalName: StateSource<String>,
        consentAccent: StateSource<Boolean?>,
        error: StateSource<String?>,
    ) {
        // The copied files are deleted first, while the list still holds their File references.
        files.forEach { it.file.delete() }
        files.clear()
        consentAnchor.value = null
        consentAccent.value = null
        docType.value = ""
        legalName.value = ""
        error.value = null
    }
}
