/*
 * Loads gift effects from the effect cache directory. download fetches the file on a background
 * thread, saves an SVGA file whole or unpacks a frame zip into a folder, then on the main thread
 * calls loadSvgaFile or loadFrameFiles, which report to the EffectLoadListener. The two load
 * methods can also be called directly once the file is cached. Every failure ends in
 * onEffectError, and a null listener is skipped.
 */
package app.data.lib.effect;

import android.os.Handler;
import android.os.Looper;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.base.core.CacheDirs;
import app.module.data.chat.msg.gift.GiftModel;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 礼物特效加载：svga 交给 SVGAParser 解析，帧动画是下载后解压到 effectDir 下的一组图片
 */
public class SvgaLoader {

    /**
     * Main-thread handler used to move download results off the worker thread before parsing and
     * calling back.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void loadSvgaFile(SVGAParser parser, String url, String fileName, final EffectLoadListener listener) {
        // A null parser returns without calling the listener at all.
        if (parser == null) {
            return;
        }
        // 解析下载到 effectDir 里的文件
        InputStream in;
        // A missing cache file reports an error instead of starting a download.
        try {
            in = new FileInputStream(new File(CacheDirs.effectDir, fileName));
        } catch (FileNotFoundException e) {
            if (listener != null) listener.onEffectError();
            return;
        }
        parser.decodeFromInputStream(in, fileName, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                if (listener != null) listener.onSVGAnimSuccess(videoItem);
            }

            @Override
            public void onError() {
                if (listener != null) listener.onEffectError();
            }
        }, true);
    }

    /** 帧动画目录里的图片按文件名排序，frameRate 为每秒帧数 */
    public static void loadFrameFiles(String frameFileName, int frameRate, EffectLoadListener listener) {
        // listFiles returns null when the folder is missing or is not a directory.
        File[] files = new File(CacheDirs.effectDir, frameFileName).listFiles();
        if (files == null || files.length == 0 || frameRate <= 0) {
            if (listener != null) listener.onEffectError();
            return;
        }
        // Sorted by path name, not numerically: 10.png comes before 2.png, so frames need
        // zero-padded names to play in order.
        Arrays.sort(files);
        List<File> list = new ArrayList<>(Arrays.asList(files));
        // Per-frame delay in whole ms: 24 fps gives 1000 / 24 = 41, and any rate above 1000 gives
        // 0.
        if (listener != null) listener.onFrameFileSuccess(list, 1000 / frameRate);
    }

    /** 下载特效文件到 effectDir，完成后按类型加载 */
    public static void download(final GiftModel info, final SVGAParser parser, final EffectLoadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // SVGA needs both a url and a file name; otherwise the frame url and folder are
                // used.
                final boolean svga = info.svgaUrl != null && info.svgaFileName != null;
                boolean ok;
                try {
                    Response response = new OkHttpClient().newCall(new Request.Builder()
                            .url(svga ? info.svgaUrl : info.frameUrl).build()).execute();
                    InputStream in = response.body().byteStream();
                    // The status is checked only after the body has been saved; a non-success
                    // reply still ends in onEffectError.
                    if (svga) {
                        copy(in, new File(CacheDirs.effectDir, info.svgaFileName));
                    } else {
                        unzip(in, new File(CacheDirs.effectDir, info.frameFileName));
                    }
                    response.close();
                    ok = response.isSuccessful();
                } catch (Exception e) {
                    // Any exception, from the network, file IO or reading the zip, ends as a
                    // failure.
                    ok = false;
                }
                final boolean success = ok;
                // Loading and listener callbacks run on the main thread.
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!success) {
                            if (listener != null) listener.onEffectError();
                        } else if (svga) {
                            loadSvgaFile(parser, info.svgaUrl, info.svgaFileName, listener);
                        } else {
                            loadFrameFiles(info.frameFileName, info.frameRate, listener);
                        }
                    }
                });
            }
        }, "effect-download").start();
    }

    /**
     * Loops until read returns -1; try-with-resources closes the output but leaves the input open.
     */
    private static void copy(InputStream in, File file) throws Exception {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
    }

    /**
     * Flattens the archive: only each entry's last path segment is kept, so frames/a/001.png lands
     * as dir/001.png, and same-named files in different folders overwrite each other. Directory
     * entries are skipped.
     */
    private static void unzip(InputStream in, File dir) throws Exception {
        dir.mkdirs();
        ZipInputStream zip = new ZipInputStream(in);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            if (!entry.isDirectory()) {
                // copy reads the zip stream only to the end of the current entry, where
                // ZipInputStream.read returns -1.
                copy(zip, new File(dir, new File(entry.getName()).getName()));
            }
        }
    }
}
