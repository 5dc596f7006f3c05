package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weak reference that also records the action it belongs to.
 */
class ActionReference<T> extends WeakReference<T> {
    final ImageAction action;

    public ActionReference(ImageAction action, T p, ReferenceQueue<? super T> q) {
        super(p, q);
        this.action = action;
    }
}
