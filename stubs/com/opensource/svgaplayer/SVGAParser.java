// Stand-in for the SVGA animation player (com.opensource.svgaplayer.SVGAParser), not served on
// Maven Central. A plain stand-in: it reads the animation file from the assets or from a given
// stream on a background thread and hands it over on the main thread, unparsed; a missing or
// unreadable file reports onError.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        decode(name, null, true, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decode(cacheKey, inputStream, closeInputStream, callback);
    }

    /** stream 为 null 时从 assets 里按 name 打开 */
    private void decode(final String name, final InputStream stream, final boolean close, final ParseCompletion callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SVGAVideoEntity entity = null;
                InputStream in = stream;
                try {
                    if (in == null) in = context.getAssets().open(name);
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
                    // An empty file still gives onComplete with zero bytes, because nothing here
                    // parses the data. The real parser fails on such a file and reports onError.
                    entity = new SVGAVideoEntity(name, out.toByteArray());
                } catch (IOException ignored) {
                } finally {
                    try {
                        if (in != null && close) in.close();
                    } catch (IOException ignored) {
                    }
                }
                final SVGAVideoEntity result = entity;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) return;
                        if (result != null) callback.onComplete(result);
                        else callback.onError();
                    }
                });
            }
        }, "svga-parser").start();
    }
}
