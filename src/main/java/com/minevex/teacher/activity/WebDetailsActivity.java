/*
 * Shows a web page in an in-app browser screen with an optional title bar, share icon and confirm
 * bar, all driven by Intent extras that the static start methods set. initView reads those extras
 * once, taps go to onClick, and both the back key and the left icon go through closeView.
 * closeView asks the page over the JavaScript bridge whether it is on its last page, then goes
 * back in page history, finishes, or asks for confirmation first. confirm hands the notice ids and
 * the stored user id to WebDetailsPresenter, and confirmSuccess hides the confirm bar and
 * broadcasts refresh events. Share data also comes from the page through the bridge.
 */
package com.minevex.teacher.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.app.JavascriptClass;
import com.minevex.teacher.app.JsInjectUtils;
import com.minevex.teacher.entitys.ShareEntity;
import com.minevex.teacher.entitys.WebFinishEntity;
import com.minevex.teacher.presenter.WebDetailsPresenter;
import com.minevex.teacher.view.WebDetailsView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import net.belrobex.library.activity.BaseWebActivity;
import net.belrobex.library.app.ActivityManager;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.GsonUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;
import net.belrobex.library.widget.web.WVJBWebView;
import net.belrobex.pullrefresh.PullToRefreshBase;
import net.belrobex.umenglibrary.share.ShowShareDialog;

/**
 * 描述:详情页面
 */
public class WebDetailsActivity extends BaseWebActivity implements WebDetailsView {
    //标题
    public static final String TITLE = "title";
    //链接
    public static final String WEB_URL = "web_url";
    //分享
    public static final String SHARE = "share";
    //是否需要确定
    public static final String ISCONFIRM = "confirm";
    //是否返回上一页
    public static final String IS_GO_BACK = "isGoBack";
    //分享标题
    public static final String SHARETITLE = "shareTitle";
    /**
     * The start methods and getters use the literal key strings rather than these constants, so a
     * changed value here must be changed there too.
     */
    public static final String DETAILSIDS = "detailsIds";
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.btnConfirm)
    TextView btnConfirm;
    @Bind(R.id.lineConfirm)
    LinearLayout lineConfirm;

    private WebDetailsPresenter webDetailsPresenter;

    /**
     * True while the notice still needs confirming. It is set from the confirm extra, cleared by
     * confirmSuccess, and read by closeView to decide whether leaving asks first.
     */
    private boolean isConfirm = false;

    /**
     * Ids of the notice being viewed. closeView only considers the confirm prompt when this is
     * non-empty.
     */
    private String detailsIds = null;

    /**
     * Sets no confirm or detailsIds extras, so pages opened this way never show the confirm bar or
     * prompt.
     */
    public static void startWebDetails(Context context, String title, String url, String shareTitle, boolean share, boolean isGoBack) {
        Intent intent = new Intent(context, WebDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("web_url", url);
        intent.putExtra("share", share);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("isGoBack", isGoBack);
        context.startActivity(intent);
    }

    /**
     * Defaults to no share icon and isGoBack true, so back first steps through the page's own
     * history.
     */
    public static void startWebDetails(Context context, String title, String url) {
        startWebDetails(context, title, url, null, false, true);
    }

    public static void startWebDetails(Context context, String title, String url, boolean isGoBack) {
        startWebDetails(context, title, url, null, false, isGoBack);
    }

    /**
     * Sets no isGoBack extra, so closeView reads the default true and navigates page history
     * before closing.
     */
    public static void startConfirmWebDetails(Context context, String ids, String title, String url, boolean isConfirm, boolean share) {
        Intent intent = new Intent(context, WebDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("web_url", url);
        intent.putExtra("confirm", isConfirm);
        intent.putExtra("detailsIds", ids);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_web_details;
    }

    @Override
    public void initView() {
        super.initView();
        webDetailsPresenter = new WebDetailsPresenter(this);
        ivLeft.setVisibility(View.VISIBLE);
        // The share icon is loaded here but only shown below when the share extra is true.
        ivRight.setImageResource(R.mipmap.dynamic_share);
        // A missing or empty title hides the whole title bar; for example,
        // startWebDetails(context, "", url) opens the page with no bar.
        if (getIntent().hasExtra("title") && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tvTitle.setText(getIntent().getStringExtra("title"));
            rlTitleBar.setVisibility(View.VISIBLE);
        } else {
            rlTitleBar.setVisibility(View.GONE);
        }
        // Both values are kept in fields because closeView and the presenter callbacks need them
        // after initView returns.
        if (getIntent().hasExtra("confirm")) {
            isConfirm = getIntent().getBooleanExtra("confirm", false);
        }
        if (getIntent().hasExtra("detailsIds")) {
            detailsIds = getIntent().getStringExtra("detailsIds");
        }
        if (isConfirm) {
            lineConfirm.setVisibility(View.VISIBLE);
        } else {
            lineConfirm.setVisibility(View.GONE);
        }
        if (getIntent().hasExtra("share") && getIntent().getBooleanExtra("share", false)) {
            ivRight.setVisibility(View.VISIBLE);
        } else {
            ivRight.setVisibility(View.GONE);
        }
        new JsInjectUtils(this, pullWebView);
    }


    @OnClick({R.id.ivLeft, R.id.btnConfirm, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                closeView();
                break;
            case R.id.btnConfirm:
                confirm();
                break;
            case R.id.ivRight:
                // Share content comes from the page: the getShareInfo handler replies
                // asynchronously with JSON that is parsed into a ShareEntity. A null result shows
                // nothing, and any exception while parsing or showing is printed and dropped.
                pullWebView.callHandler("getShareInfo", null, new WVJBWebView.WVJBResponseCallback() {
                    @Override
                    public void callback(Object data) {
                        try {
                            ShareEntity shareEntity = GsonUtils.getInstanceByJson(ShareEntity.class, data.toString());
                            if (shareEntity != null) {
                                showShare(shareEntity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void confirm() {
        // The ids are read from the Intent rather than the detailsIds field; both hold the same
        // extra. The user id comes from the stored preference.
        webDetailsPresenter.confirmNotice(getIntent().getStringExtra("detailsIds"), PreferencesUtils.getStringValues(this,"userId"));
    }

    @Override
    public void confirmSuccess() {
        // Clearing isConfirm makes the next closeView on the last page finish instead of prompting
        // again.
        isConfirm = false;
        lineConfirm.setVisibility(View.GONE);
        //刷新列表
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_NOTICE);
        //刷新阅读人数
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_AGENT_NEWS);
    }

    @Override
    public void failed(String msg) {

    }

    /**
     * Two paths can run here. The bridge callback decides once the page answers isLastPage. When
     * pullWebView.isExist reports no isLastPage handler, the fallback below acts at once, using
     * only the isGoBack extra and the web view history.
     */
    public void closeView() {
        //判断是不是最后一页
        pullWebView.callHandler("isLastPage", null, new WVJBWebView.WVJBResponseCallback() {
            @Override
            public void callback(Object data) {
                // On the last page with more than one activity on the ActivityManager stack, the
                // screen finishes, or asks first when detailsIds is set and isConfirm is still
                // true. As the only activity, it ends the process. When not on the last page,
                // isGoBack (default true when absent) chooses between going back in history and
                // finishing.
                WebFinishEntity webFinishEntity = GsonUtils.getInstanceByJson(WebFinishEntity.class, data.toString());
                if (webFinishEntity != null) {
                    if (webFinishEntity.isLastPage()) {
                        if (ActivityManager.getInstance().getActivityStack().size() > 1) {
                            if (!TextUtils.isEmpty(detailsIds)) {
                                //需要手动确定
                                if (isConfirm) {
                                    showConfirmDialog(getString(R.string.confirmation_hint));
                                } else {
                                    finish();
                                }
                            } else {
                                finish();
                            }
                        } else {
                            System.exit(0);
                        }

                    } else {
                        //返回上一页，如果没有上一页直接关闭
                        if (getIntent().getBooleanExtra("isGoBack", true)) {
                            if (pullWebView != null && pullWebView.canGoBack()) {
                                pullWebView.goBack();
                            } else {
                                finish();
                            }
                        } else {
                            finish();
                        }
                    }
                } else {
                    // A reply that does not parse into a WebFinishEntity falls back to plain
                    // history navigation and ignores isGoBack.
                    if (pullWebView.canGoBack()) {
                        pullWebView.goBack();
                    } else {
                        finish();
                    }
                }

            }
        });
        // Example: a page without the handler, a history of two entries and isGoBack true goes
        // back one page; with isGoBack false the screen closes at once.
        if (!pullWebView.isExist("isLastPage")) {
            if (getIntent().getBooleanExtra("isGoBack", true)) {
                if (pullWebView != null && pullWebView.canGoBack()) {
                    pullWebView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed to closeView, so the system never closes this screen
        // directly. Other keys go to the base class.
        boolean handled;
        // Override the system's back button
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeView();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        // Return handled
        return handled;
    }

    @Override
    public PullToRefreshBase.Mode getWebViewMode() {
        // Pull-to-refresh is turned off for this screen.
        return PullToRefreshBase.Mode.DISABLED;
    }

    @Override
    public String getLoadUrl() {
        return getIntent().getStringExtra("web_url");
    }

    @Override
    public Object getJavascriptClass() {
        // Returns a new JavascriptClass bound to this activity on each call.
        return new JavascriptClass(this);
    }

    /**
     * 离开前提示确认：左键直接离开，右键确认
     */
    public void showConfirmDialog(String content) {
        // The right button does not close the screen. Only confirmSuccess clears isConfirm, and
        // after that, leaving on the last page finishes without this dialog.
        ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
        showPromptDialog.showNoImgAndTitlePrompt(content, getString(R.string.leave), getString(R.string.confirmation), false, new PromptDialogInterface() {
            @Override
            public void leftClickInterface() {
                finish();
            }

            @Override
            public void rightClickInterface() {
                confirm();
            }
        });
    }

    public void showShare(ShareEntity shareEntity) {
        ShowShareDialog showShareDialog = new ShowShareDialog(this);
        // The shared link is the URL the screen was opened with, not the page the user has
        // navigated to, while the title, description and image come from the page's reply. Each
        // share outcome shows its own toast, and the start callback does nothing.
        showShareDialog.showShare(this, shareEntity.getTitle(), shareEntity.getDesc(), getIntent().getStringExtra("web_url"), shareEntity.getImgUrl(), new UMShareListener() {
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
