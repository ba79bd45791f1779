/*
 * Uploads image, video and audio files to the app server on one background worker thread, and
 * reports progress and then a single success or failure per file to the caller's callback. Each
 * request is queued on the single-thread executor, so files go up one after another in call order
 * and every callback runs on that worker. A task checks the path, re-encodes images into the
 * compress folder, then posts the file through ProgressBody, which reports bytes as OkHttp writes
 * them. The JSON reply is parsed into Response<String>, and its data string becomes the file
 * address handed to onSuccess.
 */
package net.belrobex.library.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.belrobex.library.app.BaseApplication;
import net.belrobex.library.file.FileManagerUtils;
import net.belrobex.library.https.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 类说明: 文件上传; multipart/form-data POST 到 根地址 + "upload?type=img|video|audio", 文件放在名为 file 的部分,
 * 服务器返回 {"success":true,"data":"文件地址","msg":""}. 在一个后台线程里依次上传, 回调也在该线程,
 * 所以几张图的回调不会同时改调用方的列表
 */
public class UploadFileUtils {

    /**
     * 压缩后图片的最长边
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Lazily created shared instance; its client and executor are reused by every caller.
     */
    private static UploadFileUtils instance;
    private OkHttpClient client;
    /**
     * One worker thread, so tasks run strictly one at a time in submission order and callbacks of
     * different uploads never overlap.
     */
    private final ExecutorService uploads = Executors.newSingleThreadExecutor();

    /**
     * Timeouts are 30 s to connect, 120 s for writes of the request body and 60 s for reads of the
     * reply.
     */
    private UploadFileUtils() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static UploadFileUtils getInstance() {
        if (instance == null) {
            synchronized (UploadFileUtils.class) {
                if (instance == null) {
                    instance = new UploadFileUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 上传图片, 先压缩到压缩文件夹
     */
    public void uploadImg(Context context, String localPath, UploadFileCallback callback) {
        // Only images go through compressImage; video and audio are sent as they are.
        upload(localPath, "img", "image/jpeg", true, callback);
    }

    public void uploadVideo(Context context, String localPath, UploadFileCallback callback) {
        upload(localPath, "video", "video/mp4", false, callback);
    }

    public void uploadAudio(Context context, String localPath, UploadFileCallback callback) {
        upload(localPath, "audio", "audio/mp4", false, callback);
    }

    private void upload(final String localPath, final String type, final String mediaType, final boolean compress,
                        final UploadFileCallback callback) {
        // The work runs later on the worker thread, so this method returns at once.
        uploads.execute(new Runnable() {
            @Override
            public void run() {
                // Stays null unless post returns an address, so a missing file, an exception or a
                // rejected reply all end in onFailure.
                String fileUrl = null;
                try {
                    // A null or empty path, or one that names a directory or nothing, skips the
                    // request and reports failure with no progress call.
                    if (!TextUtils.isEmpty(localPath) && new File(localPath).isFile()) {
                        // compressImage hands back the original file when it cannot decode it or
                        // writes an empty result.
                        File file = compress ? compressImage(localPath) : new File(localPath);
                        fileUrl = post(file, type, mediaType, callback);
                    }
                } catch (Exception e) {
                    // Network errors, timeouts and file errors from compressImage end here and are
                    // turned into onFailure below.
                    e.printStackTrace();
                }
                // Exactly one of onSuccess and onFailure is called per task, after any progress
                // calls.
                if (fileUrl != null) {
                    callback.onSuccess(fileUrl);
                } else {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * 上传一个文件, 返回服务器给的地址; 失败时为 null
     */
    private String post(final File file, String type, String mediaType, final UploadFileCallback callback) throws IOException {
        // Progress is measured against the file's own length, not the size of the whole multipart
        // body.
        RequestBody fileBody = new ProgressBody(file, MediaType.parse(mediaType), callback);
        // The file goes in a form part named "file", sent under the file's own name.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder()
                .url(BaseApplication.getApplication().getRootUrl() + "upload?type=" + type)
                .post(body)
                .build();
        // Blocking call, run on the worker thread; an IOException goes up to the task's catch.
        okhttp3.Response response = client.newCall(request).execute();
        try {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            // The TypeToken keeps the generic String type, so Gson fills data as a string.
            Response<String> result = new Gson().fromJson(response.body().string(), new TypeToken<Response<String>>() {
            }.getType());
            // A false success flag or empty data counts as failure even on an HTTP 2xx reply.
            if (result == null || !result.isSuccess() || TextUtils.isEmpty(result.getData())) {
                return null;
            }
            return result.getData();
        } finally {
            // Closing in finally releases the connection on every return path, including the early
            // nulls.
            response.close();
        }
    }

    /**
     * 把图片缩到最长边不超过 MAX_SIDE, 存成 jpg 放到压缩文件夹; 解码不了时上传原图
     */
    private File compressImage(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // If the file is not a decodable image, the sizes are -1, the loop below never runs, and
        // the full decode returns null.
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // Doubles sampleSize while halving once more still leaves the side at least MAX_SIDE.
        // Example: side 4000 gives 4000/2 = 2000 ≥ 1280, so 2, then 4000/4 = 1000 stops, and the
        // bitmap decodes at about 2000 px; side 1000 keeps 1.
        while (side / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return new File(path);
        }
        // The name is the current time, an underscore and the source name with its last extension
        // removed, so "a.b.png" becomes "<millis>_a.b.jpg". The folder path is joined with no
        // separator added.
        File out = new File(FileManagerUtils.getInstance().getCompressFolder() + System.currentTimeMillis() + "_"
                + new File(path).getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } finally {
            // The stream is closed and the bitmap recycled even when compress throws.
            stream.close();
            bitmap.recycle();
        }
        // An empty output file falls back to uploading the original.
        return out.length() > 0 ? out : new File(path);
    }

    /**
     * 边写文件边报告进度; 写完时报告一次 total / total
     */
    private static class ProgressBody extends RequestBody {
        private final File file;
        private final MediaType mediaType;
        private final UploadFileCallback callback;
        /**
         * Set after the first complete write and never reset, so if OkHttp writes the body again,
         * no progress of any kind is reported.
         */
        private boolean finished;

        ProgressBody(File file, MediaType mediaType, UploadFileCallback callback) {
            this.file = file;
            this.mediaType = mediaType;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() {
            // Must equal the bytes writeTo sends, so the file must not change while it uploads.
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            long total = contentLength();
            long written = 0;
            long read;
            Source source = Okio.source(file);
            try {
                // Reads up to 8192 bytes at a time straight into the sink's buffer.
                while ((read = source.read(sink.buffer(), 8192)) != -1) {
                    written += read;
                    // Pushes full segments on toward the network, so progress follows bytes handed
                    // on rather than bytes held in the buffer.
                    sink.emitCompleteSegments();
                    // The last chunk is skipped here. For a 20000-byte file the loop reports 8192
                    // and 16384, and 20000/20000 comes once below.
                    if (written < total && !finished) {
                        callback.onProgress(written, total);
                    }
                }
            } finally {
                source.close();
            }
            // Flushed first, so the final report comes only after all bytes are written out.
            sink.flush();
            // 请求被重试时不再重复报告完成
            if (!finished) {
                finished = true;
                callback.onProgress(total, total);
            }
        }
    }
}
