/*
 * Delivers a TypefaceHolder result according to mode. Mode 0 hands it to the FormatHolder target.
 * Any other mode treats target as a String key and passes the result to each dispatcher queued
 * under that key in WaitingRegistry.pendingReplies.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultDispatcher {
    public final byte mode;
    public final Object target;

    public ResultDispatcher(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void dispatch(Object result) {
        TypefaceHolder typefaceHolder = (TypefaceHolder) result;
        switch (this.mode) {
            case 0:
                if (typefaceHolder == null) {
                    // A null result is replaced here, so onTypefaceResult never receives null.
                    typefaceHolder = new TypefaceHolder(-3);
                }
                ((FormatHolder) this.target).onTypefaceResult(typefaceHolder);
                return;
            default:
                // Hand the result to every dispatcher queued under this key.
                ArrayList arrayList;
                synchronized (WaitingRegistry.lock) {
                    KeyedMap keyedMap = WaitingRegistry.pendingReplies;
                    arrayList = (ArrayList) keyedMap.get((String) this.target);
                    if (arrayList == null) {
                        return;
                    }
                    // Removing the list under the lock means each queued list is delivered once; a
                    // later call for the same key finds nothing and returns.
                    keyedMap.remove((String) this.target);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ResultDispatcher) arrayList.get(i)).dispatch(typefaceHolder);
                }
                return;
        }
    }
}
