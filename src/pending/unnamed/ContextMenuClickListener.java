/*
 * Menu click handler with two behaviours chosen by kind: kind 0 sends an event's payload through
 * the host's channel, and any other kind starts the intent of a text classification through a
 * PendingIntent. Both fields are cast per kind, so they must be passed as the matching pair. Each
 * click returns true, marking it handled.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class ContextMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final byte kind;
    public final Object first;
    public final Object second;

    public ContextMenuClickListener(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                EventHost host = (EventHost) first;
                Event event = (Event) second;
                host.channel.send(event.payload);
                break;
            default:
                Context context = (Context) first;
                TextClassification classification = (TextClassification) second;
                String text = classification.getText();
                // The text's hash is the request code, 0 for null text, so classifications with
                // equal text share one PendingIntent, whose extras FLAG_UPDATE_CURRENT replaces.
                Utils.send(PendingIntent.getActivity(context, text != null ? text.hashCode() : 0,
                        classification.getIntent(), PendingIntent.FLAG_UPDATE_CURRENT
                                | PendingIntent.FLAG_IMMUTABLE));
                break;
        }
        return true;
    }
}
