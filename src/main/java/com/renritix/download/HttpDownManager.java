/*
 * Downloads one URL per startDown call with a single shared OkHttpClient and writes the response
 * body to the DownInfo's save path. The request runs asynchronously on OkHttp's threads. writeFile
 * copies the stream in chunks of up to 8192 bytes and posts a progress step after each one. Then
 * onNext and onComplete, or else onError, are posted through a main-looper Handler, so every
 * listener call lands on the main thread. A URL that cannot be parsed is reported through onError,
 * and no request is made.
 */
package com.renritix.download;

import android.os.Handler;
import android.os.Looper;

import com.renritix.download.listener.HttpProgressOnNextListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：把 DownInfo 的地址下载到它的保存路径，进度和结果回调到主线程
 */
public class HttpDownManager {

    /**
     * volatile, so the double-checked locking in getInstance never hands out a half-built instance
     * to another thread.
     */
    private static volatile HttpDownManager instance;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpDownManager() {
    }

    public static HttpDownManager getInstance() {
        if (instance == null) {
            synchronized (HttpDownManager.class) {
                if (instance == null) {
                    instance = new HttpDownManager();
                }
            }
        }
        return instance;
    }

    /**
     * 开始下载
     */
    public void startDown(final DownInfo info, final HttpProgressOnNextListener<DownInfo> listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for an unparseable URL and
            // NullPointerException for null. Both are caught below and end at onError without a
            // network call.
            request = new Request.Builder().url(info.getUrl()).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            handler.post(() -> listener.onError(e));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the throw for a bad
                // status.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status such as 404 becomes an IOException carrying the code, so it
                    // reaches onError the same way a network failure does.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("下载失败：" + response.code());
                    }
                    writeFile(body, new File(info.getSavePath()), listener);
                    // This is posted after writeFile returns, so it queues behind every progress
                    // post and the listener sees all progress before onNext.
                    handler.post(() -> {
                        listener.onNext(info);
                        listener.onComplete();
                    });
                } catch (IOException e) {
                    handler.post(() -> listener.onError(e));
                }
            }
        });
    }

    private void writeFile(ResponseBody body, File file, final HttpProgressOnNextListener<DownInfo> listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("无法创建目录：" + parent);
        }
        // OkHttp returns -1 when the server sends no length. Then count > 0 fails and no progress
        // is posted.
        final long count = body.contentLength();
        long read = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                read += len;
                // 总长度未知时不报进度
                if (count > 0) {
                    // read keeps changing, so the lambda needs a final copy. For example, reads of
                    // 8192 and then 1000 bytes post 8192 and 9192.
                    final long done = read;
                    handler.post(() -> listener.updateProgress(done, count));
                }
            }
        }
    }
}
