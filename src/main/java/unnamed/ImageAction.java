package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.WeakReference;

/**
 * One pending image load. The target is held only weakly, so the load does not keep it alive.
 */
abstract class ImageAction<T> {
    final ImageLoader loader;
    final ImageRequestData request;
    final WeakReference<T> target;
    final boolean noFadeIn;
    final boolean skipMemoryCache;
    final int resourceId;
    final Drawable placeholder;
    final String key;
    boolean cancelled;
    boolean debugEnabled;

    ImageAction(ImageLoader loader, T target, ImageRequestData request, boolean noFadeIn,
                boolean skipMemoryCache, int resourceId, Drawable placeholder, String key) {
        this.loader = loader;
        this.request = request;
        // The reference is registered on the loader's queue and carries this action, so the action
        // can be found once its target is collected.
        this.target = new ActionReference<>(this, target, loader.referenceQueue);
        this.noFadeIn = noFadeIn;
        this.skipMemoryCache = skipMemoryCache;
        this.resourceId = resourceId;
        this.placeholder = placeholder;
        this.key = key;
    }

    abstract void complete(Bitmap result, LoadedFrom from);

    abstract void error();

    /**
     * Only sets the flag. Nothing else is stopped here.
     */
    void cancel() {
        cancelled = true;
    }

    ImageRequestData getRequest() {
        return request;
    }

    T getTarget() {
        // Returns null once the target has been collected.
        return target.get();
    }

    String getKey() {
        return key;
    }

    boolean isCancelled() {
        return cancelled;
    }

    boolean isDebugEnabled() {
        return debugEnabled;
    }

    ImageLoader getLoader() {
        return loader;
    }
}
