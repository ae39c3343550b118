/*
 * An AuthStateProvider whose behaviour comes wholly from BaseStateHolder, given the session store
 * and the remote-mode flag.
 */
package unnamed;

public final class AuthStateHolder extends BaseStateHolder implements AuthStateProvider {
    public AuthStateHolder(SessionStore storage, boolean remoteMode) {
        super(storage, remoteMode);
    }
}
