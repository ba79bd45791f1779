/*
 * A dialog that shows either HTML text or a tap-to-play voice clip, depending on which show method
 * is called. showPlayerVideo stores the clip path and length, and the play row's click handler
 * later passes that path to MediaManager. The playback callbacks update the time label and start
 * or reset the frame animation held as the image's background. The single button releases the
 * player and closes the dialog, and both show methods make it non-cancellable.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

import net.belrobex.library.media.MediaManager;

public class ShowPlayerDialog extends Dialog {
    private Context mContext;
    private TextView tvContent;
    private LinearLayout linePlayVideo;
    private ImageView videoImage;
    private TextView videoTime;
    private TextView btnKnow;
    private String voicePath;
    private int voiceSecond;
    private AnimationDrawable animation;

    /**
     * The theme argument is ignored: the dialog is always built with the customProgress style.
     */
    public ShowPlayerDialog(@NonNull Context context) {
        this(context, 0);
    }

    private ShowPlayerDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, R.style.customProgress);
        mContext = context;
        // initView must run first, because initData attaches listeners to the views it finds.
        initView();
        initData();
    }

    private void initData() {
        linePlayVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping does nothing until showPlayerVideo has stored a non-empty path.
                if (!TextUtils.isEmpty(voicePath)) {
                    MediaManager.play(voicePath, new MediaManager.OnPlayListener() {
                        @Override
                        public void onLoading() {
                            videoTime.setText(mContext.getString(R.string.play_loading));
                        }

                        @Override
                        public void onPlay() {
                            videoTime.setText(voiceSecond + "”");
                            // Stops any animation left running from an earlier play before taking
                            // the background again and starting it.
                            if (animation != null) {
                                animation.stop();
                            }
                            // The image's background must be an AnimationDrawable, or this cast
                            // throws.
                            animation = (AnimationDrawable) videoImage.getBackground();
                            animation.start();
                        }

                        @Override
                        public void onPlayIng(int duration) {
                            // Once the reported progress reaches the clip length, e.g. 5 against
                            // voiceSecond 5, the animation is stopped, reset to its first frame,
                            // and the player is released.
                            if ((voiceSecond - duration) <= 0) {
                                if (animation != null) {
                                    animation.stop();
                                    animation.selectDrawable(0);
                                }
                                MediaManager.release();
                            }

                        }

                        @Override
                        public void onStop() {
                            // Both stop and error return the label to the clip length and rest the
                            // animation on its first frame.
                            videoTime.setText(voiceSecond + "”");
                            if (animation != null) {
                                animation.stop();
                                animation.selectDrawable(0);
                            }
                        }

                        @Override
                        public void onError() {
                            videoTime.setText(voiceSecond + "”");
                            if (animation != null) {
                                animation.stop();
                                animation.selectDrawable(0);
                            }
                        }
                    });
                }
            }
        });

        btnKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the player before closing so a clip still playing stops with the
                // dialog.
                MediaManager.release();
                dismiss();
            }
        });
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_show_player_dialog, null);
        tvContent = (TextView) view.findViewById(R.id.tvContent);
        linePlayVideo = (LinearLayout) view.findViewById(R.id.linePlayVideo);
        videoImage = (ImageView) view.findViewById(R.id.videoImage);
        videoTime = (TextView) view.findViewById(R.id.videoTime);
        btnKnow = (TextView) view.findViewById(R.id.btnKnow);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Empty or null content shows nothing. Otherwise the text is rendered as HTML and the player
     * row is hidden.
     */
    public void showContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(Html.fromHtml(content));
            tvContent.setVisibility(View.VISIBLE);
            linePlayVideo.setVisibility(View.GONE);
            setCancelable(false);
            show();
        }
    }

    /**
     * Empty or null paths show nothing. The label starts at the clip length followed by a ” mark,
     * the same form the playback callbacks restore.
     */
    public void showPlayerVideo(String voicePath, int voiceSecond) {
        if (!TextUtils.isEmpty(voicePath)) {
            this.voicePath = voicePath;
            this.voiceSecond = voiceSecond;
            tvContent.setVisibility(View.GONE);
            linePlayVideo.setVisibility(View.VISIBLE);
            videoTime.setText(String.valueOf(voiceSecond) + "”");
            setCancelable(false);
            show();
        }
    }
}
