/*
 * Registers named handlers on a bridge web view so that page scripts can close the screen, ask for
 * text input, preview images, download files, play video, show or hide the title bar and open the
 * phone dialer. The constructor stores the activity and web view and then calls init, so both
 * fields are set before any handler is registered. Most handlers parse the string form of the
 * incoming data into an entity class with GsonUtils. Only showCommentBox answers through the
 * response callback.
 */
package com.minevex.teacher.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.VideoPlayActivity;
import com.minevex.teacher.entitys.CallEntity;
import com.minevex.teacher.entitys.CheckImageEntity;
import com.minevex.teacher.entitys.DownloadEntity;
import com.minevex.teacher.entitys.WebTitleEntity;
import com.minevex.teacher.widget.ShowInputDialog;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.library.activity.DownloadActivity;
import net.belrobex.library.download.DownloadService;
import net.belrobex.library.download.FileType;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.GsonUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.web.WVJBWebView;

import org.json.JSONObject;

/**
 * bridge  js交互
 */
public class JsInjectUtils {
    private Activity activity;
    private WVJBWebView pullWebView;
    public JsInjectUtils(Activity activity, WVJBWebView pullWebView) {
        this.activity = activity;
        this.pullWebView = pullWebView;
        init();
    }

    /**
     * Each handler name is the string the page uses to call in, so it must match what the page
     * sends.
     */
    public void init() {
        pullWebView.registerHandler("closeCurrentView", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Ignores the data and closes the hosting activity.
                activity.finish();
            }
        });
        pullWebView.registerHandler("showCommentBox", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                LogUtils.getInstance().info(data+"");
                // The listener captures the bridge callback, so the answer is sent only after the
                // user submits text.
                final ShowInputDialog showInputDialog=new ShowInputDialog(activity);
                showInputDialog.showContent(new ShowInputDialog.OnShowInput() {
                    @Override
                    public void onInputData(String content) {
                        try {
                            // Replies with {"status":0,"msg":"","data":{"content":text}}. The
                            // dialog is cancelled only after the reply is sent, so if building the
                            // JSON throws, the dialog stays open.
                            JSONObject jsonObject=new JSONObject();
                            jsonObject.put("status",0);
                            jsonObject.put("msg","");
                            jsonObject.put("data",new JSONObject().put("content",content));
                            callback.callback(jsonObject);
                            showInputDialog.cancel();
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        pullWebView.registerHandler("previewImages", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Expects JSON carrying a list of image addresses and a start index. When parsing
                // gives null, no viewer opens.
                CheckImageEntity checkImageEntity=GsonUtils.getInstanceByJson(CheckImageEntity.class,data.toString());
                if (checkImageEntity!=null){
                    CheckAtlasActivity.startCheckAtlas(activity, getImageList(checkImageEntity.getList()), checkImageEntity.getIndex(), false);
                }
            }
        });
        pullWebView.registerHandler("downloadFile", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                DownloadEntity downloadEntity=GsonUtils.getInstanceByJson(DownloadEntity.class,data.toString());
                // Requires a non-null url. The download screen opens first, then the service
                // starts with the fixed arguments 10 and the ordinal of the OFFICE file type.
                if (downloadEntity!=null&&downloadEntity.getUrl()!=null){
                    DownloadActivity.startDownload(activity,false);
                    DownloadService.startDownloadService(activity,downloadEntity.getUrl(),10, FileType.OFFICE.ordinal());
                }
            }
        });
        pullWebView.registerHandler("playVideo", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // Reuses DownloadEntity only for its url field.
                DownloadEntity downloadEntity=GsonUtils.getInstanceByJson(DownloadEntity.class,data.toString());
                if (downloadEntity!=null) {
                     VideoPlayActivity.startVideoPlay(activity, downloadEntity.getUrl());
                }
            }
        });
        pullWebView.registerHandler("setNavigation", new WVJBWebView.WVJBHandler() {
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // A null parse result throws inside the try and is caught, which leaves the title
                // bar as it was.
                try {
                    WebTitleEntity webTitleEntity= GsonUtils.getInstanceByJson(WebTitleEntity.class,data.toString());
                    // When shown, the title text comes from the page. When hidden, the bar is set
                    // to GONE so it takes no space.
                    if (webTitleEntity.isShow()){
                        activity.findViewById(R.id.rlTitleBar).setVisibility(View.VISIBLE);
                        TextView tvTitle=activity.findViewById(R.id.tvTitle);
                        tvTitle.setText(webTitleEntity.getTitle());
                    } else {
                        activity.findViewById(R.id.rlTitleBar).setVisibility(View.GONE);
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        pullWebView.registerHandler("callUp", new WVJBWebView.WVJBHandler() {
            @SuppressLint("MissingPermission")
            @Override
            public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
                try {
                    CallEntity callEntity=GsonUtils.getInstanceByJson(CallEntity.class,data.toString());
                    // ACTION_DIAL opens the dialer with the number filled in rather than placing
                    // the call; for example, mobile 123 becomes the URI tel:123.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri uri = Uri.parse("tel:" + callEntity.getMobile());
                    intent.setData(uri);
                    activity.startActivity(intent);
                }catch (Exception e){
                    e.printStackTrace();
                    ToastUtils.showToast(R.string.setting_callphone_permission);
                }
            }
        });
    }

    /**
     * Wraps each address in an ImageEntity in the same order, so the index from the page still
     * points at the same image.
     */
    private List<ImageEntity> getImageList(List<String> list) {
        List<ImageEntity> listImg = new ArrayList<ImageEntity>();
        for (int i = 0; i < list.size(); i++) {
            listImg.add(new ImageEntity(list.get(i)));
        }
        return listImg;
    }
}
