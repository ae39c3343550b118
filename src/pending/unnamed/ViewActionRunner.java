/*
 * Command callback for a text toolbar host, chosen by the action byte: run a task on the view's
 * thread, invalidate the action mode or its content rect, or clear the text callbacks and return a
 * dispose handle.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

public final class ViewActionRunner implements Function1 {
    public final byte action;
    public final TextToolbarHost view;

    public ViewActionRunner(TextToolbarHost host, byte action) {
        this.action = action;
        this.view = host;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.action;
        Unit unit = Unit.INSTANCE;
        TextToolbarHost host = this.view;
        switch (b) {
            case 0:
                Function0 task = (Function0) obj;
                View hostView = host.view;
                Handler handler = hostView.getHandler();
                Looper looper = null;
                if (handler != null) {
                    looper = handler.getLooper();
                }
                // Runs inline when already on the handler's looper; if the view has no handler and
                // the caller has no looper, both sides are null and the task still runs inline.
                if (looper == Looper.myLooper()) {
                    task.invoke();
                } else {
                    Handler handler2 = hostView.getHandler();
                    // With no handler and a looper on the current thread, the task is dropped.
                    if (handler2 != null) {
                        handler2.post(new RunnableAdapter(task, (byte)1));
                    }
                }
                return unit;
            case 1:
                ActionMode actionMode = host.actionMode;
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return unit;
            case 2:
                ActionMode actionMode2 = host.actionMode;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return unit;
            default:
                EffectScope events = (EffectScope) obj;
                host.textActionCallback.clear();
                // The returned handle is built with mode 3 for the same host.
                return new DisposeHandle(host, (byte)3);
        }
    }
}
