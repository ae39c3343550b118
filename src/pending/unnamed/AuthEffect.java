/*
 * Hands a coroutine scope a pair of updaters, one for the username state and one for the password
 * state, plus an AccountUpdateTask built from the navigator and the email, phone, status and
 * password states. The constructor only stores these references, and each invoke call builds new
 * updater and task objects, so every call starts a separate launch.
 */
package unnamed;

// Launches an account task in the coroutine scope; mode selects the task's variant.
public final class AuthEffect implements Action {
    public final MutableState emailState;
    public final MutableState phoneState;
    public final MutableState statusState;
    public final byte mode;
    public final CoroutineScope scope;
    public final MutableState usernameState;
    public final MutableState passwordState;
    public final NavigationController navigator;

    /**
     * The argument order differs from the field order, and mode comes last. Callers must pass the
     * states in exactly this order.
     */
    public AuthEffect(CoroutineScope scope, MutableState usernameState, MutableState passwordState, NavigationController navigator, MutableState emailState, MutableState phoneState, MutableState statusState, byte mode) {
        this.mode = mode;
        this.scope = scope;
        this.usernameState = usernameState;
        this.passwordState = passwordState;
        this.navigator = navigator;
        this.emailState = emailState;
        this.phoneState = phoneState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Mode 0 launches the task with StringFieldUpdater callbacks and task variant 0.
                WhyComposables.launchScoped(this.scope, new StringFieldUpdater(this.usernameState, (byte) 21), new StringFieldUpdater(this.passwordState, (byte) 22), new AccountUpdateTask(this.navigator, this.emailState, this.phoneState, this.statusState, this.passwordState, null, (byte) 0));
                // The launchScoped result is dropped, so every branch returns Unit.INSTANCE.
                return Unit.INSTANCE;
            default:
                // Any mode other than 0 uses StateUpdater callbacks and task variant 1.
                WhyComposables.launchScoped(this.scope, new StateUpdater(this.usernameState, (byte) 20), new StateUpdater(this.passwordState, (byte) 21), new AccountUpdateTask(this.navigator, this.emailState, this.phoneState, this.statusState, this.passwordState, null, (byte) 1));
                return Unit.INSTANCE;
        }
    }
}
