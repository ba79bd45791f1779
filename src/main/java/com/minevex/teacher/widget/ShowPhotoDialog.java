/*
 * Bottom-anchored dialog offering take-photo, album, optional short-video and cancel choices. The
 * constructor inflates the layout and styles the window once. Each showAddDialog call then sets
 * short-video visibility, rebinds all four buttons to the given listener and shows the dialog.
 * Every choice dismisses first and then calls the listener if one was passed, so a null listener
 * only closes the dialog.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

/**
 * 底部选择框: 拍照、相册、小视频 (isAll 为 true 时才有)、取消
 */
public class ShowPhotoDialog extends Dialog {

    /**
     * Kept for inflating the layout in initView, which runs from the constructor before any show.
     */
    private Context mContext;
    private TextView btnTakingPictures;
    private TextView btnLocalPhotoAlbum;
    private TextView btnShortVideo;
    private TextView btnCancel;

    public ShowPhotoDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * @param isAll 是否显示小视频
     */
    public void showAddDialog(boolean isAll, final OnAddListener onAddListener) {
        // This is set on every call, so a dialog reused with isAll false after true hides the
        // video option again.
        btnShortVideo.setVisibility(isAll ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every call, so only the most recent OnAddListener receives
        // clicks.
        btnTakingPictures.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so it is already closing when
                // the listener opens its own screen.
                dismiss();
                if (onAddListener != null) {
                    onAddListener.onTakingPictures();
                }
            }
        });
        btnLocalPhotoAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAddListener != null) {
                    onAddListener.onLocalPhotoAlbum();
                }
            }
        });
        btnShortVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAddListener != null) {
                    onAddListener.onShortVideo();
                }
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setCancelable(true);
        show();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_show_photo_dialog, null);
        btnTakingPictures = (TextView) view.findViewById(R.id.btnTakingPictures);
        btnLocalPhotoAlbum = (TextView) view.findViewById(R.id.btnLocalPhotoAlbum);
        btnShortVideo = (TextView) view.findViewById(R.id.btnShortVideo);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        // Window features must be requested before content is added, so this comes ahead of
        // addContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background leaves only the inflated layout visible, and bottom
        // gravity pins that sheet to the screen's lower edge.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        // Full-width, content-height parameters make the sheet span the screen width and only as
        // tall as its buttons.
        addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface OnAddListener {
        /**
         * 拍照
         */
        void onTakingPictures();

        /**
         * 相册
         */
        void onLocalPhotoAlbum();

        /**
         * 小视频
         */
        void onShortVideo();
    }
}
