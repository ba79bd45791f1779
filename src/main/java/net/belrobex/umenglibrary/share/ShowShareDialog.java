/*
 * A bottom-anchored dialog with WeChat friends, WeChat moments and cancel buttons that shares a
 * web page through the Umeng ShareAction. The constructor inflates the layout and wires the
 * buttons. showShare builds the UMWeb from link, title, text and a thumbnail, stores it with the
 * activity and callback, and shows the dialog. A share button then dismisses the dialog and sends
 * the stored page to the chosen platform, so sharing relies on showShare having run first.
 */
package net.belrobex.umenglibrary.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 底部分享框: 微信好友、微信朋友圈、取消。布局 lib_share_dialog 与其 id 按名称从应用资源中取
 * (net.belrobex.umenglibrary.R 中的 id 不是本应用的资源 id)。
 */
public class ShowShareDialog extends Dialog {

    private Context mContext;
    private View btnShareWeChatFriends;
    private View btnShareFriends;
    private View btnCancel;

    private Activity activity;
    private UMWeb web;
    private UMShareListener umShareListener;

    public ShowShareDialog(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        Context app = mContext.getApplicationContext();
        Resources res = app.getResources();
        // Layout and view ids are looked up by name in the application's package; getIdentifier
        // returns 0 when a name is not found there.
        View view = LayoutInflater.from(mContext).inflate(res.getIdentifier("lib_share_dialog", "layout", app.getPackageName()), null);
        btnShareWeChatFriends = view.findViewById(res.getIdentifier("btnShareWeChatFriends", "id", app.getPackageName()));
        btnShareFriends = view.findViewById(res.getIdentifier("btnShareFriends", "id", app.getPackageName()));
        btnCancel = view.findViewById(res.getIdentifier("btnCancel", "id", app.getPackageName()));
        // requestWindowFeature has to come before setContentView, as Android requires for window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background leaves the layout's own background visible, and bottom
        // gravity with the full width set after setContentView makes the dialog span the bottom
        // edge of the screen.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        btnShareWeChatFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN);
            }
        });
        btnShareFriends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 分享 (图片为本地资源)
     */
    public void showShare(Activity activity, String title, String text, String url, int imageRes, UMShareListener umShareListener) {
        // The two overloads differ only in the thumbnail source: a drawable resource id here, an
        // image URL below.
        show(activity, web(url, title, text, new UMImage(activity, imageRes)), umShareListener);
    }

    /**
     * 分享 (图片为网址)
     */
    public void showShare(Activity activity, String title, String text, String url, String imageUrl, UMShareListener umShareListener) {
        show(activity, web(url, title, text, new UMImage(activity, imageUrl)), umShareListener);
    }

    /**
     * 分享的网页: 链接、标题、内容与缩略图
     */
    private static UMWeb web(String url, String title, String text, UMImage thumb) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(thumb);
        return web;
    }

    /**
     * Stores what the buttons will share, since their click handlers take no arguments.
     */
    private void show(Activity activity, UMWeb web, UMShareListener umShareListener) {
        this.activity = activity;
        this.web = web;
        this.umShareListener = umShareListener;
        show();
    }

    private void share(SHARE_MEDIA platform) {
        // The dialog is dismissed before the share starts, so it is gone whatever the share's
        // result.
        dismiss();
        new ShareAction(activity).setPlatform(platform).withMedia(web).setCallback(umShareListener).share();
    }
}
