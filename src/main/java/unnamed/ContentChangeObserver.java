/*
 * Forwards content-change notifications from a ContentObserver to at most one ChangeListener,
 * running on the Handler passed to the constructor.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public class ContentChangeObserver extends ContentObserver {
    interface ChangeListener {
        void onChanged(boolean selfChange, Uri uri);
    }

    private ChangeListener listener;

    public ContentChangeObserver(Handler handler) {
        super(handler);
    }

    public void setListener(ChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Notifications without a uri, or arriving before setListener, are dropped silently.
        if (listener != null && uri != null) {
            listener.onChanged(selfChange, uri);
        }
    }
}
