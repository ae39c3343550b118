/*
 * Wraps a SavedStateHandle, built either from a StateSource together with its parent owner's state
 * or from a Bundle of arguments.
 */
package unnamed;

import android.os.Bundle;

public final class NavArgsHolder {
    public final SavedStateHandle savedStateHandle;

    public NavArgsHolder(StateSource source) {
        this.savedStateHandle = new SavedStateHandle(source, source.parent.owner.state);
    }

    public NavArgsHolder(final Bundle bundle) {
        // Throws NullPointerException at once on a null bundle.
        bundle.getClass();
        // Bundle needs a class loader to unmarshal Parcelable values, so it is given the one that
        // loaded this app's classes.
        bundle.setClassLoader(NavArgsHolder.class.getClassLoader());
        this.savedStateHandle = new SavedStateHandle(bundle);
    }
}
