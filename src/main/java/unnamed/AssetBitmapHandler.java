package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

class AssetBitmapHandler extends BitmapRequestHandler {
    /**
     * Length of the asset URI prefix, which is stripped to get the path inside assets.
     */
    private static final int assetPrefixLength = "file:///android_asset/".length();
    private final AssetManager assets;

    public AssetBitmapHandler(Context context,
                              ImageLoader loader,
                              Dispatcher dispatcher,
                              MemoryCache mCache,
                              RequestStats requestStats,
                              ImageAction action) {
        super(loader, dispatcher, mCache, requestStats, action);
        this.assets = context.getAssets();
    }

    @Override
    Bitmap decodeRequest(ImageRequestData data) throws IOException {
        String fileName = data.uri.toString().substring(assetPrefixLength);
        return decodeAsset(fileName);
    }

    @Override
    LoadedFrom loadedFrom() {
        return LoadedFrom.DISK;
    }

    Bitmap decodeAsset(String fileName) throws IOException {
        BitmapFactory.Options options = createBitmapOptions(requestData);
        // When sampling is needed, a first decode fills options so the sample size can be worked
        // out from the target width and height.
        if (requiresInSampleSize(options)) {
            InputStream stream = null;
            try {
                stream = assets.open(fileName);
                BitmapFactory.decodeStream(stream, null, options);
            } finally {
                IoUtils.closeQuietly(stream);
            }

            calculateInSampleSize(requestData.targetWidth, requestData.targetHeight, options);
        }

        // The asset is opened again because the first stream was read and closed.
        InputStream stream = assets.open(fileName);
        try {
            return BitmapFactory.decodeStream(stream, null, options);
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }
}
