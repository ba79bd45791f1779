package com.minevex.teacher.activity.grade;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.VideoPlayActivity;
import com.minevex.teacher.adapter.SelectImagesAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.CommentsEntity;
import com.minevex.teacher.presenter.AddClassPresenter;
import com.minevex.teacher.video.QuPaiUtils;
import com.minevex.teacher.view.AddClassView;
import com.minevex.teacher.widget.ShowPhotoDialog;
import com.minevex.teacher.widget.UploadProgressDialog;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.file.FileManagerUtils;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.upload.UploadFileCallback;
import net.belrobex.library.upload.UploadFileUtils;
import net.belrobex.library.utils.AppUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.CustomGridView;
import net.belrobex.library.widget.custom.MaxLengthEditText;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;

import tv.danmaku.ijk.media.player.widget.player.MDPlayer;

/**
 * description:班级动态的发布
 */
public class AddClassActivity extends BaseActivity implements View.OnTouchListener, AddClassView {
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
    @Bind(R.id.gridView)
    CustomGridView gridView;
    @Bind(R.id.video)
    MDPlayer mdPlayer;
    @Bind(R.id.ivBg)
    ImageView ivBg;
    @Bind(R.id.ivPlay)
    ImageView ivPlay;
    @Bind(R.id.delVideo)
    ImageView delVideo;
    @Bind(R.id.rlVideo)
    RelativeLayout rlVideo;
    @Bind(R.id.btnAddAll)
    ImageView btnAddAll;


    private static final int REQUEST_CODE = 1000;
    private static final int QUPAI_REQUEST_CODE = 1001;//回调标识
    private static final int MAX_IMG_NUMBER = 16;
    private SelectImagesAdapter selectImagesAdapter;
    private List<ImageEntity> imageEntityList;
    private List<CommentsEntity> commentsEntityList;

    /**
     * 上传图片和视频时的使用的参数
     */
    private String imagePath;//拍照时，图片的路径
    private List<String> imageUrlList = new ArrayList<>();//动态图片
    private String videoPath = "";//视频的地址
    private String videoCoverPath = "";//视频的封面
    private String videoUrl = "";//上传后视频的地址
    private String videoCoverUrl = "";//上传后封面的地址
    private long duration = 0;//视频的时长

    private AddClassPresenter presenter;

    private int uploadingMaxNum;
    private UploadProgressDialog uploadProgressDialog;
    private int uploadingNum = 0;//视频或者图片的发布中数量

    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_class;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.new_my_class);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.issue);

        imageEntityList = new ArrayList<>();
        selectImagesAdapter = new SelectImagesAdapter(this);
        // The grid always ends with an empty entry acting as the "add" cell. It stays hidden until
        // the first image exists.
        selectImagesAdapter.addObject(new ImageEntity());
        gridView.setAdapter(selectImagesAdapter);

        edTitle.setOnTouchListener(this);
        edContent.setOnTouchListener(this);

        commentsEntityList = new ArrayList<>();

        presenter = new AddClassPresenter(this);

        gridView.setVisibility(View.GONE);
    }

    @Override
    public void business() {
        /**
         * 正文的输入监听
         */
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length in UTF-16 characters after every edit.
                tvNumber.setText(getString(R.string.text_length, String.valueOf(s.toString().length())));
            }
        });

        /**
         * 九宫格点击监听
         * 点击查看图集
         */
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry with an empty image URL is the trailing "add" placeholder, which opens
                // the picker instead of the atlas. Positions of real images are the same in the
                // adapter and in imageEntityList.
                if (TextUtils.isEmpty(selectImagesAdapter.getItem(position).getImgUrl())) {
                    showPhotoDialog(false);
                } else
                    CheckAtlasActivity.startCheckAtlas(AddClassActivity.this, imageEntityList, position, false);
            }
        });
        selectImagesAdapter.setOnDeleteInterface(new SelectImagesAdapter.DeleteInterface() {
            @Override
            public void deleteImage(int position) {
                // A full grid of 16 has no trailing placeholder, so one is appended before the
                // removal. It goes at the end, so the earlier positions still match
                // imageEntityList.
                if (imageEntityList.size() >= MAX_IMG_NUMBER)
                    selectImagesAdapter.addObject(new ImageEntity());
                selectImagesAdapter.removeItem(position);
                imageEntityList.remove(position);
                checkImageList();
            }
        });

        mdPlayer.setShowTopControl(false).setSupportGesture(false);
        mdPlayer.onComplete(new Runnable() {
            @Override
            public void run() {
                stopPlayer();
            }
        });

        mdPlayer.setMagnifyOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayer();
                // The inline player is stopped before the full-screen player opens the same path.
                VideoPlayActivity.startVideoPlay(AddClassActivity.this,videoPath);
            }
        });
    }

    public void showPhotoDialog(boolean isAll) {
        ShowPhotoDialog showPhotoDialog = new ShowPhotoDialog(this);
        showPhotoDialog.showAddDialog(isAll, new ShowPhotoDialog.OnAddListener() {

            @Override
            public void onTakingPictures() {
                try {
                    // The path is kept in a field because the camera result in onActivityResult
                    // reads it to add the photo.
                    imagePath = FileManagerUtils.getInstance().getImgFolder() + System.currentTimeMillis() + ".jpg";
                    AppUtils.letCamera(AddClassActivity.this, imagePath, REQUEST_CODE);
                } catch (Exception e) {
                    // Any failure starting the camera or building the path shows the no-camera
                    // toast.
                    ToastUtils.showToast(getString(R.string.none_camera));
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocalPhotoAlbum() {
                // 10032：选中图片的事件类型
                SelectImageActivity.startSelectImage(AddClassActivity.this, MAX_IMG_NUMBER - imageEntityList.size(), true, EventBusConfig.SELECT_ADD_CLASS_PIC);
            }

            @Override
            public void onShortVideo() {
                QuPaiUtils.getInstance().startVideo(AddClassActivity.this, QUPAI_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
            switch (requestCode) {
                case REQUEST_CODE:
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setImgUrl(imagePath);
                    imageEntityList.add(imageEntity);

                    //清除去数据，重新赋值
                    selectImagesAdapter.clear();
                    selectImagesAdapter.setList(imageEntityList);
                    if (imageEntityList.size() < MAX_IMG_NUMBER)
                        selectImagesAdapter.addObject(new ImageEntity());

                    checkImageList();
                    break;


                case QUPAI_REQUEST_CODE:
                    rlVideo.setVisibility(View.VISIBLE);
                    gridView.setVisibility(View.GONE);
                    btnAddAll.setVisibility(View.GONE);
                    // 4001 and 4002 select which extras carry the video path and duration. Any
                    // other type leaves the previous video fields unchanged.
                    int type = data.getIntExtra("result_type", 0);
                    // 4001：裁剪后的视频，4002：录制的视频
                    if (type == 4001) {
                        videoPath = data.getStringExtra("crop_path");
                        duration = data.getLongExtra("duration", 0);
                        videoCoverPath = AppUtils.getVideoCover(videoPath);
                        GlideUtils.getInstance().loadImg(this, videoCoverPath, ivBg, R.mipmap.big_img_del);
                    } else if (type == 4002) {
                        videoPath = data.getStringExtra("output_path");
                        // The recorded clip's duration is divided by 1000 here, e.g. "12345"
                        // becomes 12. The cropped clip's duration above is used as delivered.
                        duration = Long.valueOf(AppUtils.getRingDuring(videoPath)) / 1000;
                        videoCoverPath = AppUtils.getVideoCover(videoPath);
                        GlideUtils.getInstance().loadImg(this, videoCoverPath, ivBg, R.mipmap.big_img_del);
                    }
                    break;
            }
    }

    @Override
    public void onEvent(EventBusEntity eventBusEntity) {
        super.onEvent(eventBusEntity);
        switch (eventBusEntity.getType()) {
            //选中图片
            case EventBusConfig.SELECT_ADD_CLASS_PIC:
                List<ImageEntity> list = (List<ImageEntity>) eventBusEntity.getObject();
                imageEntityList.addAll(list);
                selectImagesAdapter.clear();
                selectImagesAdapter.setList(imageEntityList);
                if (imageEntityList.size() < MAX_IMG_NUMBER)
                    selectImagesAdapter.addObject(new ImageEntity());
                checkImageList();
                break;
        }
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.ivPlay, R.id.delVideo, R.id.btnAddAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAddAll:
                showPhotoDialog(true);
                break;

            case R.id.ivPlay:
                ivPlay.setVisibility(View.GONE);
                ivBg.setVisibility(View.GONE);
                mdPlayer.play(videoPath);
                break;


            case R.id.delVideo:
                gridView.setVisibility(View.GONE);
                rlVideo.setVisibility(View.GONE);
                btnAddAll.setVisibility(View.VISIBLE);
                stopPlayer();
                // Empty paths make the publish tap skip the video branch.
                videoPath = "";
                videoCoverPath = "";
                break;

            case R.id.ivLeft:
                finish();
                break;

            case R.id.tvRight:
                // Playback is stopped before publishing so the player does not run while the
                // upload proceeds.
                stopPlayer();
                if (checkData()) {
                    // Addresses of an earlier attempt are not sent again: a video publish uploads its files anew.
                    videoUrl = "";
                    videoCoverUrl = "";
                    if (!TextUtils.isEmpty(videoPath)) {
                        // A video publish counts as two tasks, the video and then its cover, so
                        // progress shows 50 and then 100. Images are uploaded only when no video
                        // path is set.
                        uploadingMaxNum = 2;
                        showProgressDialog();
                        uploadVideo(videoPath);
                    } else if (imageEntityList.size() > 0) {
                        // URLs of an earlier, failed attempt are dropped: publishing waits for this round's URLs.
                        imageUrlList.clear();
                        uploadingMaxNum = imageEntityList.size();
                        showProgressDialog();
                        // Every upload is started from a background thread. Progress is posted
                        // back to the UI thread, and publishing waits until every image URL has
                        // arrived.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < imageEntityList.size(); i++) {
                                    uploadImg(imageEntityList.get(i).getImgUrl(), true);
                                }
                            }
                        }).start();
                    } else {
                        showProgress();
                        submitRelease();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * description：上传图片
     */
    public void uploadImg(final String imgPath, final boolean isPhoto) {
        UploadFileUtils.getInstance().uploadImg(this, imgPath, new UploadFileCallback() {
            @Override
            public void onProgress(long currentSize, final long totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A single upload shows byte-level progress, e.g. 512 of 2048 bytes gives
                        // 25. With several tasks the bar moves only as each one finishes.
                        // After another upload failed, the dialog is gone and the rest report nothing.
                        if (uploadProgressDialog == null)
                            return;
                        if (uploadingMaxNum == 1) {
                            final int proSize = (int) (currentSize * 100.0f / totalSize);
                            uploadProgressDialog.showUpload(proSize, 100);
                        }
                        // 当视频或者图片的一个任务完成时，更新进度条
                        else if (currentSize == totalSize) {
                            uploadingNum++;
                            // Integer division, e.g. 1 of 3 tasks gives
                            // 33, not 33.3.
                            final int proSize = uploadingNum * 100 / uploadingMaxNum;
                            uploadProgressDialog.showUpload(proSize, 100);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String fileUrl) {
                String url = getString(R.string.upload_img_path) + fileUrl;
                if (isPhoto) {
                    // URLs are stored in the order their uploads succeed. Release is sent once
                    // their count equals the number of selected images.
                    imageUrlList.add(url);
                    // 所有图片上传完成后再发布
                    if (imageEntityList.size() == imageUrlList.size())
                        submitRelease();
                } else {
                    // The cover upload keeps its server URL beside the local cover path and ends
                    // the video chain by publishing.
                    videoCoverUrl = url;
                    submitRelease();
                }
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.upload_img_error));
                    }
                });
            }
        });
    }

    /**
     * description：上传视频
     */
    public void uploadVideo(String path) {
        UploadFileUtils.getInstance().uploadVideo(this, path, new UploadFileCallback() {
            @Override
            public void onProgress(final long currentSize, final long totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (currentSize == totalSize) {//一个上传任务完成时，更新进度条
                            uploadingNum++;
                            final int proSize = uploadingNum * 100 / uploadingMaxNum;
                            uploadProgressDialog.showUpload(proSize, 100);
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String fileUrl) {
                // videoUrl holds the server URL; videoPath stays the local file for a retry. The local
                // cover is uploaded next, and the release is sent after that.
                videoUrl = getString(R.string.upload_video_path) + fileUrl;
                LogUtils.getInstance().info(videoUrl);
                uploadImg(videoCoverPath, false);
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getString(R.string.upload_video_error));
                        hideProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * description：判断输入的内容
     *
     * @return 是否允许提交数据
     */
    public boolean checkData() {
        // The title is checked first, so only the first missing field is reported.
        boolean isSubmit = false;
        if (TextUtils.isEmpty(edTitle.getText().toString()))
            ToastUtils.showToast(getString(R.string.please_write_title));
        else if (TextUtils.isEmpty(edContent.getText().toString()))
            ToastUtils.showToast(getString(R.string.please_write_content));
        else
            isSubmit = true;
        return isSubmit;
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AddClassActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edTitle:
            case R.id.edContent:
                // The parent is kept from stealing the gesture so the text field can scroll its
                // own content. The hold is released on ACTION_UP.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer index bits so multi-touch actions compare
                // correctly.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        // Returning false lets the EditText still handle the touch itself.
        return false;
    }

    /**
     * 播放视频
     */

    @Override
    public void pause() {
        super.pause();
        // The player is paused and resumed together with the activity.
        if (mdPlayer != null)
            mdPlayer.onPause();
    }

    @Override
    public void resume() {
        super.resume();
        if (mdPlayer != null)
            mdPlayer.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mdPlayer != null) {
            mdPlayer.onDestroy();
        }
    }

    private void stopPlayer() {
        if (mdPlayer != null) {
            mdPlayer.stop();
            mdPlayer.release();
            // The cover and play icon come back so the video can be started again.
            ivPlay.setVisibility(View.VISIBLE);
            ivBg.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 请求服务器
     */

    /**
     * description：发布班级动态
     */
    @Override
    public void submitRelease() {
        presenter.submitRelease(edTitle.getText().toString().trim(), edContent.getText().toString().trim(), getImages(),
                videoUrl, videoCoverUrl, PreferencesUtils.getStringValues(this, "userId"),
                PreferencesUtils.getStringValues(this, "classId"), PreferencesUtils.getStringValues(this, "teacher_name"));
    }

    @Override
    public void success() {
        hideProgressDialog();
        // Once the release succeeds, compressed copies are removed, and event 10022 tells
        // listeners a new class post exists.
        FileManagerUtils.getInstance().delAllFile(FileManagerUtils.getInstance().getCompressFolder());
        // 10022：班级动态发布成功的事件类型
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_CLASS_LIST);

        ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
        showPromptDialog.showNoImgPrompt(getString(R.string.class_content), getString(R.string.release_moment_success),
                getString(R.string.continue_add), getString(R.string.go_see), false, new PromptDialogInterface() {

                    @Override
                    public void leftClickInterface() {
                        // Continuing resets the form to its initial state, including the lone
                        // "add" placeholder.
                        rlVideo.setVisibility(View.GONE);
                        gridView.setVisibility(View.GONE);
                        btnAddAll.setVisibility(View.VISIBLE);
                        videoPath = "";
                        videoCoverPath = "";
                        imageEntityList.clear();
                        imageUrlList.clear();
                        selectImagesAdapter.clear();
                        selectImagesAdapter.addObject(new ImageEntity());
                        edContent.setText("");
                        edTitle.setText("");
                        commentsEntityList.clear();
                    }

                    @Override
                    public void rightClickInterface() {
                        finish();
                    }
                });
    }

    @Override
    public void failed(String msg) {
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }


    public String getImages() {
        // URLs are joined with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c". An
        // empty list gives "".
        StringBuilder images = new StringBuilder();
        for (int i = 0; i < imageUrlList.size(); i++) {
            String imgUrl = imageUrlList.get(i);
            if (i != imageUrlList.size() - 1) {
                imgUrl += ",";
            }
            images.append(imgUrl);
        }
        return images.toString();
    }

    private void checkImageList() {
        // The grid and the add-all button are never visible together. The grid appears only once
        // there is at least one image.
        if (imageEntityList.size() > 0) {
            gridView.setVisibility(View.VISIBLE);
            btnAddAll.setVisibility(View.GONE);
        } else {
            btnAddAll.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }
    }

    /**
     * 发布时，显示的加载框
     */
    protected void showProgressDialog() {
        if (uploadProgressDialog == null) {
            // The dialog is created and shown only when none exists, so a second publish tap while
            // uploading reuses the open dialog.
            uploadProgressDialog = new UploadProgressDialog(this);
            uploadProgressDialog.show();
        }
    }

    /**
     * 隐藏加载框
     */
    protected void hideProgressDialog() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
            uploadProgressDialog = null;
            // Counters go back to zero with the dialog, so the next publish starts its progress
            // from 0 of a fresh total.
            uploadingMaxNum = 0;
            uploadingNum = 0;
        }
    }
}
