/*
 * Value object for an action's outcome: a success flag, an optional redirect target with its
 * parameters, an error and a message. Equality, hashing and the text form all cover exactly these
 * five fields, so two results built from equal values compare equal and hash alike.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class ActionResult {

    public final boolean ok;
    public final String redirect;
    public final Map<String, String> params;
    public final String error;
    public final String message;

    public ActionResult(boolean ok, String redirect, Map<String, String> params, String error, String message) {
        this.ok = ok;
        this.redirect = redirect;
        this.params = params;
        this.error = error;
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActionResult) {
                ActionResult actionResult = (ActionResult) other;
                // Redirect, error and message are compared with Objects.equals, so two nulls
                // match. The params maps are compared with equals called on this instance's map.
                if (this.ok == actionResult.ok && Objects.equals(this.redirect, actionResult.redirect) && this.params.equals(actionResult.params) && Objects.equals(this.error, actionResult.error) && Objects.equals(this.message, actionResult.message)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-based fold over ok, redirect, params, error and message, in that
        // order, with a null string counting as 0. For example, with ok false and every other part
        // contributing 0, each step only multiplies by 31, so the hash is Boolean.hashCode(false)
        // times 31 to the fourth power.
        int okHash = Boolean.hashCode(this.ok) * 31;
        String redirect = this.redirect;
        int redirectHash = (okHash + (redirect == null ? 0 : redirect.hashCode())) * 31;
        int paramsHash = (this.params.hashCode() + redirectHash) * 31;
        String error = this.error;
        int errorHash = (paramsHash + (error == null ? 0 : error.hashCode())) * 31;
        String message = this.message;
        return errorHash + (message != null ? message.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Gives the form ActionResult(ok=..., redirect=..., params=..., error=..., message=...),
        // where nulls print as "null".
        return StringUtils.concat(new StringBuilder("ActionResult(ok=").append(this.ok).append(", redirect=").append(this.redirect).append(", params=")
                .append(this.params).append(", error=").append(this.error).append(", message=").toString(), this.message, ")");
    }
}
