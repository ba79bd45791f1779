/*
 * Shows a non-cancelable message whose text counts down once per second, then cancels the dialog
 * at zero so the caller's OnCancelListener runs. showDialog subscribes to the RxCountDown stream.
 * Subscribing shows the dialog with the starting value, each tick reformats the string resource
 * with the seconds left, and completion or error calls cancel(). The subscription is kept in a
 * field so the ticks can be stopped when the dialog leaves its window.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

public class ShowCloseDialog extends Dialog {

    private TextView tvContent;
    private Context mContext;
    private Subscription subscribe;

    public ShowCloseDialog(@NonNull Context context) {
        this(context, 0);
    }


    private ShowCloseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = getLayoutInflater().inflate(R.layout.common_time_dialog, null);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * @param time            时间参数 单位s
     * @param resId           倒计时文字ID(内有耗时)
     * @param onCancelListener 这里是结束是调用的接口
     */
    public void showDialog(final int time, @StringRes final int resId, DialogInterface.OnCancelListener onCancelListener) {
        // The back key and outside touches cannot cancel the dialog, so the end of the countdown
        // is the cancel path here; cancel() then invokes the listener set next.
        setCancelable(false);
        setOnCancelListener(onCancelListener);
        subscribe = RxCountDown.countdown(time)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The starting value appears before the first tick; resId must take one
                        // format argument and may contain HTML.
                        tvContent.setText(Html.fromHtml(mContext.getResources()
                                .getString(resId, time)));
                        show();
                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onNext(Integer integer) {
                        tvContent.setText(Html.fromHtml(mContext.getResources().getString(resId, integer)));
                    }
                });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (subscribe != null) {
            subscribe.unsubscribe();
        }
    }

    public static class RxCountDown {
        /**
         * Emits time, time-1, and so on down to 0, one second apart, then completes. For time 3,
         * interval gives 0 to 3, which map to 3, 2, 1, 0, and take(4) ends the stream. Negative
         * input is clamped to 0, which yields a single 0.
         */
        public static Observable<Integer> countdown(int time) {
            if (time < 0) time = 0;
            final int countTime = time;
            // Ticks are observed on the Android main thread, so the text updates and cancel() run
            // on the UI thread.
            return Observable.interval(0, 1, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(new Func1<Long, Integer>() {
                        @Override
                        public Integer call(Long increaseTime) {
                            return countTime - increaseTime.intValue();
                        }
                    })
                    .take(countTime + 1);
        }
    }
}
