/*
 * Shows the about screen, with a title, the version label, a new-release marker, and buttons to
 * check for updates, read the service agreement and open an about page. initView reads the version
 * entity held by the application object once and keeps it in versionEntity. Both the marker and
 * checkVersion apply the same test to that entity, so they agree on whether an update exists.
 * Clicks reach onViewClicked, which picks an action by view id. Accepting the update prompt opens
 * the download screen and starts the download service with the entity's URL.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.entitys.VersionEntity;
import com.minevex.teacher.https.WebUrl;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.activity.DownloadActivity;
import net.belrobex.library.download.DownloadService;
import net.belrobex.library.download.FileType;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;

public class AboutActivity extends BaseActivity {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvVersionName)
    TextView tvVersionName;
    @Bind(R.id.btnCheckVersion)
    TextView btnCheckVersion;
    @Bind(R.id.tvNew)
    TextView tvNew;
    @Bind(R.id.btnServiceAgreement)
    TextView btnServiceAgreement;
    @Bind(R.id.btnAboutMe)
    TextView btnAboutMe;
    /**
     * Null until initView runs. It stays null if the application holds no version entity, and both
     * checks treat that as no update.
     */
    private VersionEntity versionEntity = null;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.about_title));
        // The label is built from a fixed string passed as the format argument, not read from the
        // installed package.
        tvVersionName.setText(getString(R.string.version_name, "2.2.1"));
        versionEntity = TeacherApplication.getInstance().getVersionEntity();
        // Example: a versionNum of 5 shows tvNew. A versionNum of 4, or a null entity, hides it
        // with GONE, so it also takes no layout space.
        if(versionEntity != null && versionEntity.getVersionNum() > 4){//有新版本
            tvNew.setVisibility(View.VISIBLE);
        }else{
            tvNew.setVisibility(View.GONE);
        }
    }

    @Override
    public void business() {

    }

    /**
     * Back closes the screen. The two web buttons open WebDetailsActivity with a localized title
     * and a page address.
     */
    @OnClick({R.id.ivLeft, R.id.btnCheckVersion, R.id.btnServiceAgreement, R.id.btnAboutMe})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnCheckVersion:
                checkVersion();
                break;
            case R.id.btnServiceAgreement://服务协议
                WebDetailsActivity.startWebDetails(this, getString(R.string.service_agreement), "http://www.teacherapp.example/m/agreement/userlicense");
                break;
            case R.id.btnAboutMe:
                WebDetailsActivity.startWebDetails(this, getString(R.string.about_me), WebUrl.getAboutUrl());
                break;
        }
    }

    private void checkVersion() {
        // Uses the same condition as initView, so the prompt appears exactly when the marker is
        // visible.
        if(versionEntity != null && versionEntity.getVersionNum() > 4) {//有新版本
            ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
            // The left button leaves the user on this screen and writes the entity back to the
            // application object. The right button starts the download from the entity's URL.
            showPromptDialog.showNoTitlePrompt(R.mipmap.th_update, versionEntity.getVersionMsg(), getString(R.string.tearful_leave), getString(R.string.app_upgrade), false, new PromptDialogInterface() {
                @Override
                public void leftClickInterface() {
                    TeacherApplication.getInstance().setVersionEntity(versionEntity);
                }

                @Override
                public void rightClickInterface() {
                    startDownload(versionEntity.getVersionUrl());
                }
            });
        }else{
            // When there is no newer entity, only a toast with the new_version string is shown.
            ToastUtils.showToast(getString(R.string.new_version));
        }
    }

    /**
     * Opens the download screen, then starts the download service for url. The file type is passed
     * as its enum ordinal, so the receiving side must map that ordinal back to the same FileType
     * order.
     */
    private void startDownload(String url) {
        DownloadActivity.startDownload(this);
        DownloadService.startDownloadService(this, url, 10, FileType.APK.ordinal());
    }
}
