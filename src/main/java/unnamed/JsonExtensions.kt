package unnamed

import org.json.JSONObject

/** The string under name, or null when it is missing or JSON null. */
fun JSONObject.optStringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
