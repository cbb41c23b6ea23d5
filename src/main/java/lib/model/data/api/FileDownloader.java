/*
 * Downloads a URL to a file path as a cold Flowable. It runs a blocking OkHttp call on the io
 * scheduler, streams the body to disk and emits the ResponseBody once writing has finished. A
 * non-success status or a missing body closes the response and fails the stream with an
 * IOException. One OkHttpClient is shared by all downloads.
 */
package lib.model.data.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载文件：把 url 的内容写到 path，写完后发出响应体（在 io 线程执行）
 */
public class FileDownloader {

    private static final OkHttpClient client = new OkHttpClient();

    public static Flowable<ResponseBody> download(final String url, final String path) {
        return Flowable.fromCallable(new Callable<ResponseBody>() {
            @Override
            public ResponseBody call() throws Exception {
                Response response = client.newCall(new Request.Builder().url(url).build()).execute();
                // Closing before the throw releases the connection, because the caller never
                // receives this response.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    throw new IOException("download failed: " + response.code());
                }
                ResponseBody body = response.body();
                File file = new File(path);
                // Creates any missing parent directories; a bare file name has no parent, so this
                // step is skipped for it.
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1; try-with-resources closes
                    // both streams even when a read or write fails.
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                return body;
            }
        }).subscribeOn(Schedulers.io());
    }
}
