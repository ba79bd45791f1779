/*
 * Shows one activity notice as a web page, with the count of recipients who have not confirmed it,
 * a confirm button and a share button. getLoadUrl reads the notice id from the intent and builds
 * the page address. business uses a per-day preference to decide whether to offer the confirm
 * button, then asks the presenter for the counts. The presenter answers through successDetails,
 * confirmNotificationSuccess or failed. Sharing asks the loaded page for its share data over the
 * JavaScript bridge.
 */
package com.minevex.teacher.activity.school;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.app.JavascriptClass;
import com.minevex.teacher.app.JsInjectUtils;
import com.minevex.teacher.entitys.EventNotificationDetailsEntity;
import com.minevex.teacher.entitys.ShareEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.EventNotificationDetailsPresenter;
import com.minevex.teacher.view.EventNotificationDetailView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.belrobex.library.activity.BaseWebActivity;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.GsonUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.web.WVJBWebView;
import net.belrobex.pullrefresh.PullToRefreshBase;
import net.belrobex.umenglibrary.share.ShowShareDialog;

/**
 * 活动通知详情
 *
 */

public class EventNotificationDetailActivity extends BaseWebActivity implements EventNotificationDetailView {


    /**
     * Intent extra keys: startActivity writes them, and getLoadUrl reads IDS and SHOW_WORK under
     * the same names.
     */
    private static final String IDS = "ids";
    private static final String TITLE = "title";
    private static final String SHOW_WORK = "show_work";
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.tvPublishedRemind)
    TextView tvPublishedRemind;

    @Bind(R.id.lineTop)
    LinearLayout lineTop;
    @Bind(R.id.rl_remind)
    RelativeLayout rlRemind;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.btnRemind)
    ImageView btnRemind;
    @Bind(R.id.tvNames)
    TextView tvNames;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    private EventNotificationDetailsPresenter presenter;

    /**
     * ids is set in getLoadUrl. parentIds stays null until successDetails gets a non-null entity,
     * and confirmNotification sends whatever it holds at that moment.
     */
    private String ids, parentIds;


    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("详情");
        // The confirmation section stays hidden until successDetails receives a non-null result.
        lineTop.setVisibility(View.GONE);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.dynamic_share);
        // The presenter has to exist before business calls getEventDetails or the user taps
        // confirm.
        presenter = new EventNotificationDetailsPresenter(this);
        new JsInjectUtils(this, pullWebView);
    }

    @Override
    public void business() {
        super.business();
        // A notice counts as confirmed today when the preference stored under the id equals the id
        // followed by today's date, the value confirmNotificationSuccess writes. For id "42", a
        // confirm makes the values match for the rest of that day; once TimeUtils.getDate returns
        // another date the button shows again. The check reads ids, so it depends on getLoadUrl
        // having assigned it first.
        if ((ids + TimeUtils.getDate()).equals(PreferencesUtils.getStringValues(this, ids))) {
            btnRemind.setVisibility(View.GONE);
            tvPublishedRemind.setVisibility(View.VISIBLE);
        } else {
            btnRemind.setVisibility(View.VISIBLE);
            tvPublishedRemind.setVisibility(View.GONE);
        }
        getEventDetails();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_event_notification_detail;
    }


    @Override
    public PullToRefreshBase.Mode getWebViewMode() {
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public String getLoadUrl() {
        ids = getIntent().getStringExtra(IDS);
        // The URL is built once for the log and again for the return value; showWorkList defaults
        // to 1 when the extra is missing.
        LogUtils.getInstance().info(WebUrl.getActivityUrl(ids, getIntent().getIntExtra(SHOW_WORK, 1)));
        return WebUrl.getActivityUrl(ids, getIntent().getIntExtra(SHOW_WORK, 1));
    }

    public static void startActivity(Context context, String ids, String title, int showWorkList) {
        Intent intent = new Intent(context, EventNotificationDetailActivity.class);
        intent.putExtra(IDS, ids);
        intent.putExtra(TITLE, title);
        intent.putExtra(SHOW_WORK, showWorkList);
        context.startActivity(intent);
    }

    @Override
    public Object getJavascriptClass() {
        return new JavascriptClass(this);
    }

    @OnClick({R.id.ivLeft, R.id.btnRemind, R.id.ivRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnRemind:
                confirmNotification();
                break;
            case R.id.ivRight:
                // Asks the page's registered getShareInfo handler for share data, which comes back
                // in callback as JSON text.
                pullWebView.callHandler("getShareInfo", null, new WVJBWebView.WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        try {
                            // A parse that yields null opens no dialog. Any exception, including
                            // one from a null reply, is printed and swallowed, so a bad reply
                            // leaves the screen unchanged.
                            ShareEntity shareEntity = GsonUtils.getInstanceByJson(ShareEntity.class, data.toString());
                            if (shareEntity != null)
                                showShare(shareEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    /**
     * 获取活动通知详情
     */
    @Override
    public void getEventDetails() {
        // The class id comes from the classId preference, not from the intent.
        presenter.getEventDetails(ids, PreferencesUtils.getStringValues(this, "classId"));
    }

    /**
     * 获取活动通知详情成功
     */
    @Override
    public void successDetails(EventNotificationDetailsEntity detailsEntity) {
        if (detailsEntity == null)
            return;
        lineTop.setVisibility(View.VISIBLE);
        // With a count above zero, the remind row and the name list are shown and the count is
        // inserted into an HTML-formatted string. With zero, the all-confirmed text replaces it
        // and both are hidden.
        if (detailsEntity.getNoConfirmCount() > 0) {
            rlRemind.setVisibility(View.VISIBLE);
            tvNumber.setText(Html.fromHtml(getString(R.string.not_confirm, String.valueOf(detailsEntity.getNoConfirmCount()))));
            llContainer.setVisibility(View.VISIBLE);
        } else {
            tvNumber.setText(getString(R.string.all_confirm));
            llContainer.setVisibility(View.GONE);
            rlRemind.setVisibility(View.GONE);
        }
        // An empty name string leaves tvNames with its previous text instead of clearing it.
        if (!TextUtils.isEmpty(detailsEntity.getNoConfirm()))
            tvNames.setText(detailsEntity.getNoConfirm());
        parentIds = detailsEntity.getParentIds();
    }

    /**
     * 点击确认按钮，可以确认当前活动通知
     */
    @Override
    public void confirmNotification() {
        presenter.confirmNotification(ids, parentIds);
    }

    /**
     * 活动通知确认成功
     */
    @Override
    public void confirmNotificationSuccess() {
        // Writes the marker that business compares on the next launch. INVISIBLE keeps the
        // button's space in the layout, unlike the GONE used in business.
        PreferencesUtils.saveString(this, ids, ids + TimeUtils.getDate());
        tvPublishedRemind.setVisibility(View.VISIBLE);
        btnRemind.setVisibility(View.INVISIBLE);
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }

    private void showShare(ShareEntity shareEntity) {
        ShowShareDialog showShareDialog = new ShowShareDialog(this);
        // The shared link comes from getLoadUrl, which re-reads the intent extras and so yields
        // the address the page was loaded with.
        showShareDialog.showShare(this, shareEntity.getTitle(), shareEntity.getDesc(),
                WebUrl.shareUrl(getLoadUrl()),
                shareEntity.getImgUrl(), new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        ToastUtils.showToast(getString(R.string.share_success));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast(getString(R.string.share_error));
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast(getString(R.string.share_cancel));
                    }
                });
    }

}
