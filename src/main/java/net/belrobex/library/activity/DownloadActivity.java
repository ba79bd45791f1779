/*
 * Progress screen for a download run by DownloadService. It starts no download itself; the caller
 * launches the service separately. The screen opens at 0% and then reacts to EventBus messages
 * delivered to event. It updates the bar and label on each progress value, closes on success and
 * shows a failure text on failure.
 */
package net.belrobex.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.belrobex.library.download.DownloadService;
import net.belrobex.library.eventBus.EventBusEntity;

import com.minevex.teacher.R;

/**
 * 类说明: 下载进度页面; 先打开本页面再启动 DownloadService, 进度经 EventBus 收到
 * (DownloadService.EVENT_PROGRESS / EVENT_SUCCESS / EVENT_FAILED), 下载完成后关闭
 */
public class DownloadActivity extends BaseActivity {

    private ProgressBar progressBar;
    private TextView tvProgress;

    public static void startDownload(Context context) {
        startDownload(context, false);
    }

    /**
     * @param flag 调用方传 false; 本页面不区分
     */
    public static void startDownload(Context context, boolean flag) {
        // No extras are passed; the screen learns everything from the events it receives.
        Intent intent = new Intent(context, DownloadActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.lib_activity_download;
    }

    @Override
    public void initView() {
        ImageView ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.lib_core_download_title);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        tvProgress = (TextView) findViewById(R.id.tvProgress);
    }

    @Override
    public void business() {
        // Shows 0% before any progress event arrives.
        showProgress(0);
    }

    /**
     * percent is expected in the range 0 to 100, matching the values the service sends.
     */
    private void showProgress(int percent) {
        progressBar.setProgress(percent);
        tvProgress.setText(getString(R.string.lib_core_download_progress, percent));
    }

    /**
     * 下载线程发来的消息, 切到主线程处理
     */
    @Override
    public void event(final EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        // Events can arrive on the download thread, so the view updates are posted to the main
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (eventBusEntity.getType()) {
                    case DownloadService.EVENT_PROGRESS:
                        // The progress payload must be an Integer percentage; any other object
                        // type throws a ClassCastException here.
                        showProgress((Integer) eventBusEntity.getObject());
                        break;
                    case DownloadService.EVENT_SUCCESS:
                        showProgress(100);
                        tvProgress.setText(R.string.lib_download_success);
                        // Closes once the file is complete; the service itself starts the activity
                        // that opens the file.
                        finish();
                        break;
                    case DownloadService.EVENT_FAILED:
                        // On failure the screen stays open, with the bar left at the last reported
                        // percent.
                        tvProgress.setText(R.string.lib_download_failed);
                        break;
                }
            }
        });
    }
}
