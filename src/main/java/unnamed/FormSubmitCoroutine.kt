/*
 * Submits one of two forms to the API: account registration or match preferences. Each public
 * constructor packs its arguments into the same twelve untyped slots along with a variant tag, and
 * invoke dispatches on that tag. The chosen method casts the slots back to their real types,
 * builds a string map of fields and calls the API. Registration either navigates to a verify route
 * or writes the error message into a state. Preferences either invokes a success callback or
 * passes the message to a failure callback.
 */
package unnamed

import android.net.Uri
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Which slot holds what depends on variant, so reordering the arguments in either public
 * constructor silently changes what the casts below read.
 */
class FormSubmitCoroutine private constructor(
	private val variant: Int,
	private val primaryOwner: Any,
	private val secondaryOwner: Any,
	private val tertiaryOwner: Any,
	private val firstState: MutableState<*>,
	private val secondState: MutableState<*>,
	private val thirdState: MutableState<*>,
	private val fourthState: MutableState<*>,
	private val fifthState: MutableState<*>,
	private val sixthState: MutableState<*>,
	private val onSuccess: Any,
	private val onFailure: Any
) {
	/**
	 * Phone lands in tertiaryOwner, avatarPreset in onSuccess and error in onFailure, not the
	 * slots their names suggest.
	 */
	constructor(
		params: RegisterParams,
		navController: NavigationController,
		username: MutableState<*>,
		displayName: MutableState<*>,
		email: MutableState<*>,
		password: MutableState<*>,
		birthdate: MutableState<*>,
		country: MutableState<*>,
		phone: MutableState<*>,
		avatarPreset: MutableState<*>,
		error: MutableState<*>
	) : this(0, params, navController, phone, username, displayName, email, password, birthdate, country, avatarPreset, error)

	/**
	 * The three lists fill the owner slots and verifiedOnly becomes the sixth state.
	 */
	constructor(
		topics: SnapshotStateList<String>,
		seekGenders: SnapshotStateList<String>,
		seekMarital: SnapshotStateList<String>,
		onSuccess: ActionCallback,
		onFailure: ComposeLambda,
		gender: MutableState<*>,
		marital: MutableState<*>,
		role: MutableState<*>,
		ageMin: MutableState<*>,
		ageMax: MutableState<*>,
		verifiedOnly: MutableState<*>
	) : this(1, topics, seekGenders, seekMarital, gender, marital, role, ageMin, ageMax, verifiedOnly, onSuccess, onFailure)

	// Runs the request that this instance was built for.
	suspend fun invoke() {
		// Any variant other than 0 runs the preferences request.
		when (variant) {
			0 -> registerAccount()
			else -> saveMatchPreferences()
		}
	}

	suspend fun registerAccount() {
		// Each state value is cast to String, so a non-String value throws ClassCastException
		// before any call; email is trimmed here and again for the route so both agree.
		val map = mapOf(
			StringArg("username", firstState.value as String),
			StringArg("displayName", secondState.value as String),
			StringArg("email", (thirdState.value as String).trim()),
			StringArg("password", fourthState.value as String),
			StringArg("birthdate", fifthState.value as String),
			StringArg("country", sixthState.value as String),
			StringArg("phone", (tertiaryOwner as MutableState<*>).value as String),
			StringArg("terms", (primaryOwner as RegisterParams).value),
			StringArg("avatarPreset", (onSuccess as MutableState<*>).value as String)
		)
		val result = ServiceLocator.get().api.call("register", map)
		if (result.ok) {
			(secondaryOwner as NavigationController).navigate(
				"verify/" + Uri.encode((thirdState.value as String).trim())
			)
		} else {
			(onFailure as MutableState<Any?>).value = result.message
		}
	}

	suspend fun saveMatchPreferences() {
		val strings = mutableMapOf(
			StringArg("gender", firstState.value as String),
			StringArg("marital", secondState.value as String),
			StringArg("role", thirdState.value as String),
			StringArg("ageMin", fourthState.value as String),
			StringArg("ageMax", fifthState.value as String)
		)
		// The flag is only sent when true; when false the key is absent rather than set to another
		// value.
		if (sixthState.value as Boolean) {
			strings["verifiedOnly"] = "on"
		}
		// toList copies each state list, so the request carries a snapshot rather than the live
		// list.
		val result = ServiceLocator.get().api.call(
			"saveMatchPreferences",
			strings,
			lists = mapOf(
				StringArg("topics", (primaryOwner as SnapshotStateList<*>).toList()),
				StringArg("seekGenders", (secondaryOwner as SnapshotStateList<*>).toList()),
				StringArg("seekMarital", (tertiaryOwner as SnapshotStateList<*>).toList())
			)
		)
		if (result.ok) {
			(onSuccess as ActionCallback).invoke()
		} else {
			(onFailure as ComposeLambda).invoke(result.message)
		}
	}
}
