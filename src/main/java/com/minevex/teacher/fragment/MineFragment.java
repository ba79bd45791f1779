/*
 * Profile screen for the signed-in teacher: it shows the name, an avatar image or a two-character
 * text avatar, the current class, unread message and notice counts, and sends taps to other
 * screens. business fills the header from the application's user info and the stored class
 * preference, and onClick dispatches the bound views. Changing the avatar goes from
 * showPhotoDialog to the camera (onActivityResult) or the album (the SELECT_USER_HEAD event), then
 * through uploadImg and updateHeadImage to the presenter, which reports back through success or
 * failed. imagePath is the state shared along that path. Switching class rewrites the classId and
 * className preferences and broadcasts refresh events.
 */
package com.minevex.teacher.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.activity.mine.MyMessageActivity;
import com.minevex.teacher.activity.mine.PlatformNoticeActivity;
import com.minevex.teacher.activity.mine.ShortcutsActivity;
import com.minevex.teacher.activity.mine.SystemSettingActivity;
import com.minevex.teacher.activity.mine.UserAppActivity;
import com.minevex.teacher.activity.user.UpdatePasswordActivity;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.app.TeacherApplication;
import com.minevex.teacher.db.MessageHelper;
import com.minevex.teacher.entitys.ClassEntity;
import com.minevex.teacher.entitys.UserInfoEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.MineFragmentPresenter;
import com.minevex.teacher.view.MineFragmentView;
import com.minevex.teacher.widget.SelectUserDialog;
import com.minevex.teacher.widget.ShowPhotoDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.file.FileManagerUtils;
import net.belrobex.library.fragments.BaseFragment;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.upload.UploadFileCallback;
import net.belrobex.library.upload.UploadFileUtils;
import net.belrobex.library.utils.AppUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.CircleImageView;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 个人
 */

public class MineFragment extends BaseFragment implements MineFragmentView {
    /**
     * Bound views are assigned by the generated binder after the layout is inflated and set back
     * to null by its unbind.
     */
    @Bind(R.id.ivHead)
    CircleImageView ivHead;
    @Bind(R.id.tvHead)
    TextView tvHead;
    @Bind(R.id.rlHand)
    RelativeLayout rlHand;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvClassName)
    TextView tvClassName;
    @Bind(R.id.btnChange)
    TextView btnChange;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.rlMessage)
    RelativeLayout rlMessage;
    @Bind(R.id.btnApp)
    TextView btnApp;
    @Bind(R.id.btnHelp)
    TextView btnHelp;
    @Bind(R.id.btnSetting)
    TextView btnSetting;
    @Bind(R.id.btnUpdatePassword)
    TextView btnUpdatePassword;
    @Bind(R.id.btnNotice)
    TextView btnNotice;
    @Bind(R.id.tvNoticeNumber)
    TextView tvNoticeNumber;
    /**
     * Created in initView; used by updateHeadImage, so avatar uploads need initView to have run.
     */
    private MineFragmentPresenter presenter;
    /**
     * Path of the image to upload. The camera branch sets it before capture and the album event
     * sets it before uploadImg reads it.
     */
    private String imagePath;
    /**
     * Request code passed to startActivityForResult in letCamera and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE = 1000;
    /**
     * Parallel arrays split from the user's comma-separated class ids and names; the btnChange
     * handler pairs them by index, so the i-th name belongs to the i-th id.
     */
    private String[] classIds, classNames;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_mine;
    }

    /**
     * Creates the presenter that receives avatar updates and reports to this view.
     */
    @Override
    public void initView(View view) {
        presenter = new MineFragmentPresenter(this);
    }

    /**
     * Does nothing for the header when the application has no user info, but still refreshes the
     * unread badge.
     */
    @Override
    public void business() {
        UserInfoEntity userInfoEntity = TeacherApplication.getInstance().getUserInfoEntity();
        if (userInfoEntity != null) {
            // An empty name is shown as an empty string.
            tvName.setText(TextUtils.isEmpty(userInfoEntity.getName()) ? "" : userInfoEntity.getName());
            // The class label comes from the stored preference rather than the user entity, so it
            // reflects the last class chosen with btnChange.
            tvClassName.setText(PreferencesUtils.getStringValues(getContext(), "className"));
            if (TextUtils.isEmpty(userInfoEntity.getHeadImg())) {
                // Text avatar used when no head image exists: names longer than two characters
                // show their last two, e.g. "ABCD" shows "CD". Shorter names are shown whole, and
                // a null name is passed through as null.
                if (userInfoEntity.getName() != null && userInfoEntity.getName().length() > 2) {
                    tvHead.setText(userInfoEntity.getName().substring(userInfoEntity.getName().length() - 2, userInfoEntity.getName().length()));
                } else {
                    tvHead.setText(userInfoEntity.getName());
                }
                tvHead.setVisibility(View.VISIBLE);
                ivHead.setVisibility(View.GONE);
            } else {
                // Loads the head image with a fallback drawable and hides the text avatar.
                GlideUtils.getInstance().loadImg(getActivity(), userInfoEntity.getHeadImg(), ivHead, R.mipmap.del);
                tvHead.setVisibility(View.GONE);
                ivHead.setVisibility(View.VISIBLE);
            }
            // Splitting "11,12" gives two ids and shows the change button. A single id such as
            // "12" gives one entry and hides it.
            classIds = userInfoEntity.getClassId().split(",");
            classNames = userInfoEntity.getClassName().split(",");
            if (classIds.length > 1){
                btnChange.setVisibility(View.VISIBLE);
            } else {
                btnChange.setVisibility(View.GONE);
            }
        }
        // Reads the unread count from the local message store for the stored user and class.
        getMessageReadNum();
    }

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * One handler for all ten bound ids; each case opens a screen or a dialog.
     */
    @OnClick({R.id.rlHand, R.id.btnChange, R.id.rlMessage, R.id.btnApp, R.id.btnHelp, R.id.btnUpdatePassword, R.id.btnSetting, R.id.btnNotice, R.id.btnCode, R.id.btnShortcuts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHand:
                showPhotoDialog();
                break;
            case R.id.btnChange:
                // Builds one ClassEntity per class id, using the same index into classNames for
                // its name, and hands the list to the selection dialog.
                final SelectUserDialog selectUserDialog = new SelectUserDialog(getContext());
                final List<ClassEntity> classList = new ArrayList<>();
                for (int i = 0; i < classIds.length; i++) {
                    ClassEntity classEntity = new ClassEntity(classNames[i], classIds[i]);
                    classList.add(classEntity);
                }
                selectUserDialog.setData(classList);
                selectUserDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Saves the chosen class before broadcasting, so any receiver that reads
                        // the classId or className preferences sees the new class.
                        PreferencesUtils.saveString(getContext(), "classId", classList.get(position).getClassId());
                        PreferencesUtils.saveString(getContext(), "className", classList.get(position).getClassName());
                        tvClassName.setText(classList.get(position).getClassName());
                        // Three refresh events follow so that other screens reload for the new
                        // class. The dialog is dismissed only after they are sent.
                        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_AGENT_NEWS);
                        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_CLASS_LIST);
                        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_ADDRESS_CLASS);
                        selectUserDialog.dismiss();
                    }
                });
                break;
            case R.id.rlMessage:
                startActivity(new Intent(getContext(), MyMessageActivity.class));
                break;
            case R.id.btnApp:
                startActivity(new Intent(getContext(), UserAppActivity.class));
                break;
            case R.id.btnHelp:
                // Opens the help page in the in-app web screen; the final argument is false here.
                WebDetailsActivity.startWebDetails(getContext(), getString(R.string.help_center), WebUrl.getHelpCenter(), false);
                break;
            case R.id.btnSetting:
                startActivity(new Intent(getContext(), SystemSettingActivity.class));
                break;
            case R.id.btnNotice:
                startActivity(new Intent(getContext(), PlatformNoticeActivity.class));
                break;
            case R.id.btnCode:
                // The QR code page URL is built from the stored nurseryId.
                WebDetailsActivity.startWebDetails(getActivity(), getString(R.string.qr_cord),
                        WebUrl.getQRCode(PreferencesUtils.getStringValues(getActivity(), "nurseryId")));
                break;
            case R.id.btnShortcuts:
                startActivity(new Intent(getContext(), ShortcutsActivity.class));
                break;
            case R.id.btnUpdatePassword:
                // The password screen is given the stored userId.
                UpdatePasswordActivity.startUpdatePassword(getContext(), PreferencesUtils.getStringValues(getContext(), "userId"));
                break;
        }
    }

    /**
     * Offers camera or album as the avatar source. The two paths finish in different places: the
     * camera result arrives in onActivityResult, and the album result arrives as an event.
     */
    private void showPhotoDialog() {
        ShowPhotoDialog showPhotoDialog = new ShowPhotoDialog(getContext());
        showPhotoDialog.showAddDialog(false, new ShowPhotoDialog.OnAddListener() {
            @Override
            public void onTakingPictures() {
                try {
                    // The file name is the current time in milliseconds plus ".jpg", so captures
                    // made at different milliseconds do not overwrite each other. Any exception
                    // here, including one from starting the camera, shows the no-camera toast.
                    imagePath = FileManagerUtils.getInstance().getImgFolder() + System.currentTimeMillis() + ".jpg";
                    letCamera(imagePath, REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getString(R.string.none_camera));
                }
            }

            @Override
            public void onShortVideo() {

            }

            @Override
            public void onLocalPhotoAlbum() {
                // Asks for one image; the selection comes back through event() with type
                // SELECT_USER_HEAD rather than through an activity result.
                SelectImageActivity.startSelectImage(getContext(), 1, false, EventBusConfig.SELECT_USER_HEAD);
            }
        });
    }

    /**
     * Only a successful result with REQUEST_CODE triggers an upload. The returned Intent is not
     * read because the camera wrote the photo to imagePath.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    uploadImg();
                    break;
            }
        }
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            case EventBusConfig.SELECT_USER_HEAD:
                // Unchecked cast of the event payload; only the first selected image is used, and
                // an empty or null list is ignored.
                List<ImageEntity> listSelect = (List<ImageEntity>) eventBusEntity.getObject();
                if (listSelect != null && listSelect.size() > 0) {
                    imagePath = listSelect.get(0).getImgUrl();
                    uploadImg();
                }
                break;
            case EventBusConfig.RESH_UNREAD_NUM:
                // The count is refreshed through runOnUiThread because it updates views and the
                // event may arrive on another thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getMessageReadNum();
                    }
                });
                break;
            case EventBusConfig.RESH_NOTICE_NUM:
                // The payload is cast to Integer. A positive count shows the notice badge with
                // that number, and zero or less hides it.
                if ((Integer) eventBusEntity.getObject() > 0) {
                    tvNoticeNumber.setVisibility(View.VISIBLE);
                    tvNoticeNumber.setText(String.valueOf((Integer) eventBusEntity.getObject()));
                } else {
                    tvNoticeNumber.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Shows the badge only for a positive count, e.g. 3 shows "3" and 0 hides it.
     */
    private void getMessageReadNum() {
        int num = MessageHelper.getInstance(getActivity()).getUnreadNum(PreferencesUtils.getStringValues(getActivity(), "userId"), PreferencesUtils.getStringValues(getContext(), "classId"));
        if (num > 0) {
            tvNumber.setVisibility(View.VISIBLE);
            tvNumber.setText(String.valueOf(num));
        } else {
            tvNumber.setVisibility(View.GONE);
        }
    }

    /**
     * Shows progress and then uploads imagePath. Success continues to updateHeadImage, and failure
     * shows a toast and hides the progress on the UI thread. Progress callbacks are only logged.
     */
    private void uploadImg() {
        showProgress();
        UploadFileUtils.getInstance().uploadImg(getContext(), imagePath, new UploadFileCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
                LogUtils.getInstance().info("====>>" + currentSize + " /  " + totalSize);
            }

            @Override
            public void onSuccess(String fileUrl) {
                // The stored avatar URL is a string-resource prefix followed by the path the
                // upload returns.
                String url = getString(R.string.upload_img_path) + fileUrl;
                updateHeadImage(url);
            }

            @Override
            public void onFailure() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getString(R.string.upload_img_error));
                        hideProgress();
                    }
                });
            }
        });
    }

    /**
     * Sends the new image URL for the stored userId to the presenter, whose result arrives in
     * success or failed.
     */
    @Override
    public void updateHeadImage(String image) {
        presenter.updateHeadImage(PreferencesUtils.getStringValues(getContext(), "userId"), image);
    }

    /**
     * After the server accepts the image, this clears the compress folder, shows and saves the new
     * avatar under "userHead", switches from the text avatar to the image, and broadcasts a
     * user-info refresh.
     */
    @Override
    public void success(String image) {
        FileManagerUtils.getInstance().delAllFile(FileManagerUtils.getInstance().getCompressFolder());
        GlideUtils.getInstance().loadImg(getContext(), image, ivHead);
        PreferencesUtils.saveString(getContext(), "userHead", image);
        ivHead.setVisibility(View.VISIBLE);
        tvHead.setVisibility(View.GONE);
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_USER_INFO);
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * Passes a Uri for the target file as EXTRA_OUTPUT, so the camera app writes the full photo to
     * path; onActivityResult then uploads from imagePath.
     */
    private void letCamera(String path, int requestCode) {
        Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File out = new File(path);
        Uri uri = AppUtils.getUri(getActivity(), out);
        imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(imageCaptureIntent, requestCode);
    }
}
