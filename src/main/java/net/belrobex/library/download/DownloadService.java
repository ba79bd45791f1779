/*
 * Background downloader. startDownloadService puts the URL, a notification id and a file-type
 * ordinal into an Intent, and onStartCommand starts one thread per request that runs download.
 * download streams the response to a file, updating a notification and posting EVENT_PROGRESS as
 * it goes. On success it posts EVENT_SUCCESS, makes the notification open the file and tries to
 * open it at once. On any exception it deletes the partial file and posts EVENT_FAILED. The shared
 * running counter tracks active threads, and the service stops itself only when the count drops to
 * zero.
 */
package net.belrobex.library.download;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.minevex.teacher.R;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;

/**
 * 类说明: 下载服务; 把网址下载到应用的下载文件夹, 进度显示在通知栏并经 EventBus 发出
 * (EVENT_PROGRESS 带 Integer 百分比, EVENT_SUCCESS 带文件路径, EVENT_FAILED), 下载完后打开文件
 */
public class DownloadService extends Service {

    /**
     * 下载进度, object 为 Integer 百分比 (0-100)
     */
    public static final int EVENT_PROGRESS = 90101;
    /**
     * 下载完成, object 为文件路径
     */
    public static final int EVENT_SUCCESS = 90102;
    /**
     * 下载失败
     */
    public static final int EVENT_FAILED = 90103;

    /**
     * Intent extra keys shared by startDownloadService and onStartCommand.
     */
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_NOTIFY_ID = "notify_id";
    private static final String EXTRA_FILE_TYPE = "file_type";
    /**
     * Notification channel id, used on Android 8.0 and later.
     */
    private static final String CHANNEL_ID = "lib_download";

    /**
     * Built on the first request and reused by every later download thread.
     */
    private OkHttpClient client;
    /**
     * Number of downloads in progress. It changes only under this service's lock: onStartCommand
     * increments it and finish decrements it.
     */
    private int running;

    /**
     * 开始下载
     *
     * @param notifyId 通知栏的 id
     * @param fileType FileType 的 ordinal()
     */
    public static void startDownloadService(Context context, String url, int notifyId, int fileType) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_NOTIFY_ID, notifyId);
        intent.putExtra(EXTRA_FILE_TYPE, fileType);
        context.startService(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A request without a URL starts nothing, and the service stops unless other downloads are
        // still running.
        if (intent == null || TextUtils.isEmpty(intent.getStringExtra(EXTRA_URL))) {
            stopIfIdle();
            return START_NOT_STICKY;
        }
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        final String url = intent.getStringExtra(EXTRA_URL);
        // 10 is used when the caller gave no notification id; two downloads that share an id
        // update the same notification.
        final int notifyId = intent.getIntExtra(EXTRA_NOTIFY_ID, 10);
        // The ordinal maps back to a FileType constant, defaulting to OFFICE.
        final FileType fileType = FileType.values()[intent.getIntExtra(EXTRA_FILE_TYPE, FileType.OFFICE.ordinal())];
        // Counted on the main thread before the worker starts, so the new download is included
        // before any other thread's finish checks the count.
        synchronized (this) {
            running++;
        }
        // The OkHttp call below blocks, and network access is not allowed on the main thread, so
        // each download gets its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, notifyId, fileType);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url, int notifyId, FileType fileType) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels are required from Android 8.0; creating a channel that already
        // exists only updates its name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.lib_download_channel),
                    NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps the repeated progress updates silent after the first post.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.lib_download_loading))
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setProgress(100, 0, false);
        manager.notify(notifyId, builder.build());
        File file = null;
        try {
            // Resolved before the request so the catch block can delete whatever was written.
            file = getTargetFile(url);
            Response response = client.newCall(new Request.Builder().url(url).build()).execute();
            try {
                // A non-2xx response becomes an IOException so it takes the same failure path as a
                // network error.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length. In that case no percentages
                // are reported and the bar stays at 0 until the end.
                long total = response.body().contentLength();
                BufferedSource source = response.body().source();
                BufferedSink sink = Okio.buffer(Okio.sink(file));
                try {
                    long written = 0;
                    long read;
                    int lastPercent = -1;
                    // Reads up to 8192 bytes straight into the sink's buffer, and
                    // emitCompleteSegments then writes full segments to the file, so memory use
                    // stays bounded.
                    while ((read = source.read(sink.buffer(), 8192)) != -1) {
                        written += read;
                        sink.emitCompleteSegments();
                        if (total > 0) {
                            // Long arithmetic avoids overflow on large files; for example,
                            // 2,500,000 bytes written of 10,000,000 gives 25.
                            int percent = (int) (written * 100 / total);
                            // Only a change in the whole percent posts an update, so there are at
                            // most 101 notifications and events per download.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                builder.setProgress(100, percent, false).setContentText(percent + "%");
                                manager.notify(notifyId, builder.build());
                                EventBusUtils.getInstance().sendEventBus(EVENT_PROGRESS, percent);
                            }
                        }
                    }
                } finally {
                    // Closing flushes any partial segment still left in the buffer.
                    sink.close();
                }
            } finally {
                // Releases the connection whether the copy succeeded or threw.
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // file is null only when getTargetFile itself failed; otherwise the partial file is
            // removed.
            if (file != null) {
                file.delete();
            }
            // Turns the ongoing progress notification into an error entry that the user can
            // dismiss.
            builder.setSmallIcon(android.R.drawable.stat_notify_error)
                    .setContentTitle(getString(R.string.lib_download_failed))
                    .setContentText(null)
                    .setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true);
            manager.notify(notifyId, builder.build());
            EventBusUtils.getInstance().sendEventBus(EVENT_FAILED);
            // Decrements running; without this call the count never reaches zero and the service
            // never stops.
            finish();
            return;
        }
        // Reached only after a complete copy, so file is set here.
        Intent open = getOpenIntent(file, fileType);
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(getString(R.string.lib_download_success))
                .setContentText(file.getName())
                .setProgress(0, 0, false)
                .setOngoing(false)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(this, notifyId, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(notifyId, builder.build());
        EventBusUtils.getInstance().sendEventBus(EVENT_SUCCESS, file.getAbsolutePath());
        try {
            // Starting an activity from a service relies on the FLAG_ACTIVITY_NEW_TASK set in
            // getOpenIntent; when no app handles the type, the error is only logged.
            startActivity(open);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * 下载文件夹里以网址最后一段命名的文件
     */
    private File getTargetFile(String url) {
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        File folder = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (folder == null) {
            folder = new File(getFilesDir(), Environment.DIRECTORY_DOWNLOADS);
        }
        if (!folder.exists()) {
            folder.mkdirs();
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            // When the URL has no path segment, the current time in milliseconds becomes the name.
            name = String.valueOf(System.currentTimeMillis());
        }
        return new File(folder, name);
    }

    /**
     * 打开文件的 Intent: 安装包打开安装, 其他按扩展名找应用打开
     */
    private Intent getOpenIntent(File file, FileType fileType) {
        String mimeType;
        // APKs get the package-archive type so that the system installer handles them.
        if (fileType == FileType.APK) {
            mimeType = "application/vnd.android.package-archive";
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension == null ? "" : extension.toLowerCase());
            if (mimeType == null) {
                mimeType = "*/*";
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(AppUtils.getUri(this, file), mimeType);
        // NEW_TASK is needed to start an activity from a service, and the read grant lets the
        // chosen app open the URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Called once by every download thread, on success and on failure.
     */
    private synchronized void finish() {
        running--;
        stopIfIdle();
    }

    /**
     * Also called from onStartCommand on the main thread, so it shares the lock with finish.
     */
    private synchronized void stopIfIdle() {
        if (running <= 0) {
            stopSelf();
        }
    }
}
