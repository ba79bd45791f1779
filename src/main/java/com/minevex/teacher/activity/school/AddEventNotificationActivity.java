/*
 * Collects a class notification (title, content, an optional cover image and, when "need
 * production" is chosen, up to two extra images) and publishes it through the presenter. Images
 * come either from the camera, returned in onActivityResult, or from the album screen, returned
 * through the event bus; selectImgType records whether the pick is for the cover or the list. On
 * submit, a notification with nothing to upload is released at once. Otherwise each image is
 * uploaded on a background thread, and successes are counted against uploadingMaxNum until the
 * last one triggers submitRelease. The presenter then calls success or failed, and
 * hideProgressDialog resets the counters.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.SelectImagesAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.presenter.AddEventNotificationPresenter;
import com.minevex.teacher.view.AddEventNotificationView;
import com.minevex.teacher.widget.ShowPhotoDialog;
import com.minevex.teacher.widget.UploadProgressDialog;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.file.FileManagerUtils;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.upload.UploadFileCallback;
import net.belrobex.library.upload.UploadFileUtils;
import net.belrobex.library.utils.AppUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.CustomGridView;
import net.belrobex.library.widget.custom.MaxLengthEditText;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;
import net.belrobex.library.widget.rounded.RoundedImageView;

public class AddEventNotificationActivity extends BaseActivity implements AddEventNotificationView, View.OnTouchListener {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.edTitle)
    EditText edTitle;
    @Bind(R.id.edContent)
    MaxLengthEditText edContent;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.selectImg)
    RoundedImageView selectImg;
    @Bind(R.id.ivDeleteCover)
    ImageView ivDeleteCover;
    @Bind(R.id.rb_yes)
    RadioButton rbYes;
    @Bind(R.id.rb_no)
    RadioButton rbNo;
    @Bind(R.id.rg)
    RadioGroup rg;
    @Bind(R.id.gridView)
    CustomGridView gridView;
    @Bind(R.id.ll_need_production)
    LinearLayout llNeedProduction;
    /**
     * Request code for the camera intent; it is the only request code onActivityResult handles.
     */
    private static final int REQUEST_CODE = 1000;
    private static final int MAX_IMG_NUMBER = 2; //最多选择图片张数
    /**
     * Chosen list images, holding local file paths in imgUrl, without the empty "add" placeholder
     * the adapter shows.
     */
    private List<ImageEntity> list;
    /**
     * Shows list plus one trailing empty ImageEntity that acts as the add tile while fewer than
     * MAX_IMG_NUMBER images are chosen.
     */
    private SelectImagesAdapter selectImagesAdapter;
    /**
     * Local path of the chosen cover; an empty value means no cover, and submit checks it to
     * decide whether anything must be uploaded.
     */
    private String activityCoverImgPath = "";
    /**
     * Cover URL returned by the upload with the upload_img_path prefix, sent by submitRelease.
     */
    private String activityCoverImagUrl = "";
    private int uploadingNum = 0;//已上传的图片数量
    private int uploadingMaxNum;//需要上传的图片数量
    private UploadProgressDialog uploadProgressDialog;
    /**
     * Output file for the camera shot, set before the camera starts and read back in
     * onActivityResult.
     */
    private String imagePath;
    private AddEventNotificationPresenter presenter;
    private int selectImgType;//选择图片类型：1封面，2图片列表
    /**
     * Uploaded list-image URLs in the order their uploads succeed, joined by getImageList.
     */
    private List<String> imgPathList;
    //需要生产
    private int isNeedProduction = 0;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_event_notification;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("新建班级通知");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("发布");
        presenter = new AddEventNotificationPresenter(this);
        imgPathList = new ArrayList<>();
        list = new ArrayList<>();
        selectImagesAdapter = new SelectImagesAdapter(this);
        // The first item is the empty placeholder, so the grid starts as a single add tile.
        selectImagesAdapter.addObject(new ImageEntity());
        gridView.setAdapter(selectImagesAdapter);

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count through the text_length format string, e.g. 12
                // typed characters give the string filled with "12".
                tvNumber.setText(getString(R.string.text_length, String.valueOf(s.toString().length())));
            }
        });

        //解决ScrollView和EditText以及其他View的滑动冲突的问题
        edTitle.setOnTouchListener(this);
        edContent.setOnTouchListener(this);
    }

    @Override
    public void business() {
        selectImagesAdapter.setOnDeleteInterface(new SelectImagesAdapter.DeleteInterface() {
            @Override
            public void deleteImage(int position) {
                // When the list is full there is no add tile, so one is appended before the
                // removal. Because the tile is always last, positions in the adapter and in list
                // match: with 2 images, deleting position 0 leaves 1 image and the tile.
                if (list.size() >= MAX_IMG_NUMBER) {
                    selectImagesAdapter.addObject(new ImageEntity());
                }
                selectImagesAdapter.removeItem(position);
                list.remove(position);
            }
        });

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Choosing yes shows the production image section and sets the flag to 1; submit
                // uploads and sends list images only when the flag is 1.
                switch (checkedId) {
                    case R.id.rb_yes:
                        llNeedProduction.setVisibility(View.VISIBLE);
                        isNeedProduction = 1;
                        break;
                    case R.id.rb_no:
                        llNeedProduction.setVisibility(View.GONE);
                        isNeedProduction = 0;
                        break;
                }
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the empty placeholder opens the picker; tapping an already chosen image
                // does nothing here.
                if (TextUtils.isEmpty(selectImagesAdapter.getItem(position).getImgUrl())) {
                    selectImgType = 2;
                    showSelectDialog();
                }
            }
        });

        selectImagesAdapter.setOnDeleteInterface(new SelectImagesAdapter.DeleteInterface() {
            @Override
            public void deleteImage(int position) {
                if (list.size() >= MAX_IMG_NUMBER) {
                    selectImagesAdapter.addObject(new ImageEntity());
                }
                selectImagesAdapter.removeItem(position);
                list.remove(position);
            }
        });
    }

    @OnClick({R.id.selectImg, R.id.ivDeleteCover, R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectImg://新建活动封面图
                // Type 1 routes the picked image to the cover in onActivityResult and event.
                selectImgType = 1;
                showSelectDialog();
                break;
            case R.id.ivDeleteCover://删除封面图
                ivDeleteCover.setVisibility(View.GONE);
                activityCoverImgPath = "";
                // A cover uploaded by an earlier, failed attempt is not sent either.
                activityCoverImagUrl = "";
                // Puts back the default add-image picture in place of the cover preview.
                selectImg.setImageResource(R.mipmap.inform_addimg);
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight://发布
                submit();
                break;
        }
    }


    private void submit() {//提交

        // Nothing happens past the toast shown by checkData when the title or content is empty.
        if (checkData()) {
            // Drop URLs left over from an earlier, failed attempt
            imgPathList.clear();
            //不存在需要上传的图片
            if ((list.size() <= 0 || isNeedProduction != 1) && TextUtils.isEmpty(activityCoverImgPath)) {
                showProgress();
                submitRelease();
            } else {
                showProgressDialog();
                // Both counters are set before the first upload starts, so an upload that
                // completes early cannot find uploadingNum equal to a partial total.
                uploadingNum = 0;
                // Cover and two images with production on give 1 + 2 = 3; a cover alone gives 1,
                // which makes onProgress show byte-level progress.
                uploadingMaxNum = (TextUtils.isEmpty(activityCoverImgPath) ? 0 : 1) + (isNeedProduction == 1 ? list.size() : 0);
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // The cover upload starts first, then each list image in order; the cover
                        // result is stored apart from imgPathList through the isCover flag.
                        if (!TextUtils.isEmpty(activityCoverImgPath)) {
                            uploadImage(activityCoverImgPath, true);
                        }

                        if (list.size() > 0 && isNeedProduction == 1) {
                            for (int i = 0; i < list.size(); i++) {
                                uploadImage(list.get(i).getImgUrl(), false);
                            }
                        }
                    }
                }).start();

            }
        }
    }

    //检验数据
    private boolean checkData() {
        // Fields are checked in order, so only the first missing one gets a toast.
        boolean isValid = false;
        if (TextUtils.isEmpty(edTitle.getText().toString().trim())) {
            ToastUtils.showToast("请输入标题");
        } else if (TextUtils.isEmpty(edContent.getText().toString().trim())) {
            ToastUtils.showToast("请添加活动通知");
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void showSelectDialog() {
        // The dialog offers camera and album; the short video option does nothing.
        ShowPhotoDialog showPhotoDialog = new ShowPhotoDialog(this);
        showPhotoDialog.showAddDialog(false, new ShowPhotoDialog.OnAddListener() {
            @Override
            public void onTakingPictures() {
                //拍照
                try {
                    // A timestamped file name in the image folder keeps each shot from overwriting
                    // an earlier one.
                    imagePath = FileManagerUtils.getInstance().getImgFolder() + System.currentTimeMillis() + ".jpg";
                    AppUtils.letCamera(AddEventNotificationActivity.this, imagePath, REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any failure preparing the camera, such as a missing image folder or camera
                    // app, is reported with the none_camera text.
                    ToastUtils.showToast(getString(R.string.none_camera));
                }
            }

            @Override
            public void onLocalPhotoAlbum() {
                //相册
                switch (selectImgType) {
                    case 1:
                        // Results of the album screen come back as an event tagged
                        // ADD_EVENT_NOTIFICATION, handled in event(), rather than through
                        // onActivityResult.
                        SelectImageActivity.startSelectImage(AddEventNotificationActivity.this, 1, true, EventBusConfig.ADD_EVENT_NOTIFICATION);
                        break;
                    case 2:
                        // Limits the album to the slots left, e.g. one image already chosen lets
                        // the user pick MAX_IMG_NUMBER - 1 = 1 more.
                        SelectImageActivity.startSelectImage(AddEventNotificationActivity.this, MAX_IMG_NUMBER - list.size(), true, EventBusConfig.ADD_EVENT_NOTIFICATION);
                        break;
                }
            }

            @Override
            public void onShortVideo() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves the cover and the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE://拍照
                    switch (selectImgType) {
                        case 1:
                            // imagePath is the file passed to the camera in onTakingPictures.
                            activityCoverImgPath = imagePath;
                            GlideUtils.getInstance().loadImg(this, activityCoverImgPath, selectImg);
                            ivDeleteCover.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ImageEntity imageEntity = new ImageEntity();
                            imageEntity.setImgUrl(imagePath);
                            list.add(imageEntity);
                            // The adapter is rebuilt from list, and the add tile is appended only
                            // while there is room left.
                            selectImagesAdapter.clear();
                            selectImagesAdapter.setList(list);
                            if (list.size() < MAX_IMG_NUMBER) {
                                selectImagesAdapter.addObject(new ImageEntity());
                            }
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        switch (eventBusEntity.getType()) {
            case EventBusConfig.ADD_EVENT_NOTIFICATION:
                // The album screen posts the chosen images as a list of ImageEntity holding local
                // paths.
                List<ImageEntity> listSelect = (List<ImageEntity>) eventBusEntity.getObject();
                switch (selectImgType) {
                    case 1:
                        // A cover pick asks for one image, so only the first entry is used.
                        ImageEntity imageEntity = listSelect.get(0);
                        activityCoverImgPath = imageEntity.getImgUrl();
                        GlideUtils.getInstance().loadImg(this, activityCoverImgPath, selectImg);
                        ivDeleteCover.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        // The album limit computed in showSelectDialog keeps list within
                        // MAX_IMG_NUMBER before the add-tile check.
                        list.addAll(listSelect);
                        selectImagesAdapter.clear();
                        selectImagesAdapter.setList(list);
                        if (list.size() < MAX_IMG_NUMBER) {
                            selectImagesAdapter.addObject(new ImageEntity());
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    public void uploadImage(String imgPath, final boolean isCover) {
        // Uploads one image; a success stores its URL as the cover or appends it to imgPathList,
        // and the success that brings uploadingNum to uploadingMaxNum releases the notification.
        UploadFileUtils.getInstance().uploadImg(this, imgPath, new UploadFileCallback() {

            @Override
            public void onProgress(final long currentSize, final long totalSize) {
                // Progress updates the dialog, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // After a failed upload the dialog is closed and the counters are 0, so
                        // the progress of the uploads still running is not shown.
                        if (uploadProgressDialog == null) {
                            return;
                        }
                        // With one upload the bar follows its bytes, e.g. 512 of 1024 bytes gives
                        // 50. With several, it moves only when a file finishes, to uploadingNum *
                        // 100 / uploadingMaxNum, e.g. 1 of 3 done gives 33.
                        if (uploadingMaxNum == 1) {
                            int proSize = (int) (currentSize * 100.f / totalSize);
                            uploadProgressDialog.showUpload(proSize, 100);
                        } else if (currentSize == totalSize) {
                            //上传完成
                            int proSize = uploadingNum * 100 / uploadingMaxNum;
                            uploadProgressDialog.showUpload(proSize, 100);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String fileUrl) {
                uploadingNum++;
                if (isCover) {
                    // The upload_img_path prefix turns the returned file URL into the address sent
                    // to the server.
                    activityCoverImagUrl = getString(R.string.upload_img_path) + fileUrl;
                } else {
                    imgPathList.add(getString(R.string.upload_img_path) + fileUrl);
                }
                // The equality test runs after each success, so the release starts only once every
                // counted upload has succeeded.
                if (uploadingNum == uploadingMaxNum) {
                    //提交
                    submitRelease();
                }
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The dialog is closed and the counters are reset, so later successes of
                        // the same batch cannot reach the new total.
                        ToastUtils.showToast(getString(R.string.upload_img_error));
                        hideProgressDialog();
                    }
                });
            }
        });
    }

    // 提交发布
    @Override
    public void submitRelease() {
        // Sends trimmed title and content, the comma-joined list URLs, the user and class ids from
        // preferences, the cover URL and the production flag. Without uploads, the list is empty
        // and the cover URL is empty.
        presenter.releaseEventNotification(edTitle.getText().toString().trim(), edContent.getText().toString().trim(), getImageList(), PreferencesUtils.getStringValues(this, "userId"), PreferencesUtils.getStringValues(this, "classId"), activityCoverImagUrl, isNeedProduction);
    }

    @Override
    public void success() {
        // Closes the upload dialog when there is one; for a release without uploads, nothing in
        // this class closes the progress started by showProgress.
        hideProgressDialog();
        // Clears the compress folder once the release is accepted.
        FileManagerUtils.getInstance().delAllFile(FileManagerUtils.getInstance().getCompressFolder());
        //更新
        EventBusEntity entity = new EventBusEntity();
        // The RESH_NOTIFICATION_LIST event tells other screens listening on the bus to reload
        // their notification list.
        entity.setType(EventBusConfig.RESH_NOTIFICATION_LIST);
        EventBus.getDefault().post(entity);
        final ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
        showPromptDialog.showNoImgAndTitlePromptSingleBtn(getString(R.string.activity_notice_success), getString(R.string.ok), false, new PromptDialogInterface() {
            @Override
            public void leftClickInterface() {

            }

            @Override
            public void rightClickInterface() {
                // The screen closes only when the user confirms the success prompt.
                finish();
            }
        });
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
        // A refused release closes the upload dialog and resets the counters, so the user can
        // publish again.
        hideProgressDialog();
    }


    /**
     * 拼接图片地址
     *
     * @return 图片地址以逗号分割
     */
    public String getImageList() {
        // Separators go between entries only, e.g. URLs a and b give "a,b", and an empty list
        // gives "".
        StringBuilder imageList = new StringBuilder();
        for (int i = 0; i < imgPathList.size(); i++) {
            imageList.append(imgPathList.get(i) + (i == imgPathList.size() - 1 ? "" : ","));
        }
        return imageList.toString();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the two text fields registered in initView get this treatment.
        switch (v.getId()) {

            case R.id.edTitle:
            case R.id.edContent:
                // 触摸点为当前View，禁止父类拦截
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // Masking drops the pointer index bits, so the lift of any finger matches
                // ACTION_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // 抬起时恢复父类拦截
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }

        // Returning false leaves the event to the EditText, so typing, selection and its own
        // scrolling still work.
        return false;
    }

    protected void showProgressDialog() {
        // A dialog that is already open is kept, so repeated calls show only one.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(this);
            uploadProgressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
            // Clearing the reference makes onProgress ignore updates and lets the next submit
            // create a new dialog.
            uploadProgressDialog = null;
            uploadingMaxNum = 0;
            uploadingNum = 0;
        }
    }
}
