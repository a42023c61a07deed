/*
 * OkHttp request body that streams a file in 2048-byte chunks and posts progress runnables to a
 * Handler on the main looper as bytes are written. The declared length is the file's length. Each
 * writeTo call opens the file anew, so a repeated write streams it again from the start.
 */
package app.api;

import app.model.ActionRunnable;
import app.common.CallbackDispatcher;
import app.tasks.IndexedRunnable;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class ProgressRequestBody extends RequestBody {

    public final File file;
    public final MediaType mediaType;
    public final CallbackDispatcher listener;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, MediaType mediaType, CallbackDispatcher listener) {
        this.file = file;
        this.mediaType = mediaType;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return mediaType;
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long count = file.length();
        long done = 0L;
        byte[] buffer = new byte[2048];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            int lastPct = -1;
            while ((read = in.read(buffer)) != -1) {
                try {
                    sink.write(buffer, 0, read);
                    done += read;
                    if (count > 0) {
                        // Integer division floors the percentage. For a 5000-byte file the three
                        // reads give 40, 81 and 100, and each is posted once because only changed
                        // values are posted.
                        int pct = (int) (done * 100L / count);
                        // Progress updates are posted to the main thread only when the percentage changes
                        if (pct != lastPct) {
                            lastPct = pct;
                            int finalPct = pct;
                            handler.post(new IndexedRunnable(this, finalPct, 2));
                        }
                    }
                } catch (Throwable t) {
                    // When a write fails, the stream is closed and the original error rethrown,
                    // with any close failure attached to it as a suppressed exception.
                    try {
                        in.close();
                    } catch (Throwable ignored) {
                        t.addSuppressed(ignored);
                    }
                    throw t;
                }
            }
            in.close();
            // A final runnable is posted when 100 was never posted. An empty file is one such
            // case: count is 0, so lastPct stays -1.
            if (lastPct != 100) {
                handler.post(new ActionRunnable(this, 12));
            }
        }
    }
}
