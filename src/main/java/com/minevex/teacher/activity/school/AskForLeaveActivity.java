/*
 * Screen where a teacher fills in a leave request: a leave type, a start and end date, a half-day
 * or full-day choice for short leave, a reason of up to 300 counted characters, an optional image
 * and one or more approvers. Dialogs and an event bus feed picked values back into fields, and
 * selectStartAndEndTime decides whether the day count is fixed or must be picked. Tapping submit
 * runs checkData, and then either calls submitRelease at once or first uploads the image, with the
 * upload's success callback calling submitRelease. The presenter reports back through success or
 * failed, and both hide whichever progress indicator was shown.
 */
package com.minevex.teacher.activity.school;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.SelectApproverAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.ApprovedEntity;
import com.minevex.teacher.entitys.SelectEntity;
import com.minevex.teacher.enums.LeaveDayType;
import com.minevex.teacher.presenter.AskForLeavePresenter;
import com.minevex.teacher.view.AskForLeaveView;
import com.minevex.teacher.widget.ShowCloseDialog;
import com.minevex.teacher.widget.ShowLeaveDateDialog;
import com.minevex.teacher.widget.ShowPhotoDialog;
import com.minevex.teacher.widget.ShowSelectDialog;
import com.minevex.teacher.widget.UploadProgressDialog;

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
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CustomGridView;
import net.belrobex.library.widget.custom.MaxLengthEditText;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.rounded.RoundedImageView;

/**
 * 请假申请
 */

public class AskForLeaveActivity extends BaseActivity implements View.OnTouchListener, AskForLeaveView {
    /**
     * Request code for the camera intent; onActivityResult reacts only to results that carry it.
     */
    private static final int REQUEST_CODE = 1000;

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.tvSelectType)
    TextView tvSelectType;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvEndTime)
    TextView tvEndTime;
    @Bind(R.id.tvAskForLeaveTime)
    TextView tvAskForLeaveTime;
    @Bind(R.id.edContent)
    MaxLengthEditText edContent;
    @Bind(R.id.tvNumWord)
    TextView tvNumWord;
    @Bind(R.id.selectImg)
    RoundedImageView selectImg;
    @Bind(R.id.ivDeleteCover)
    ImageView ivDeleteCover;
    @Bind(R.id.gridView)
    CustomGridView gridView;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Shown as the leave-type list; business gives each title the id index + 1, so the first title
     * has id 1.
     */
    private String[] askForLeaveTitle = {"事假", "病假", "年假", "调休", "婚假", "产假", "陪产假", "路途假"};
    private List<SelectEntity> selectList = new ArrayList<>();
    /**
     * The three day-type titles for single-day leave, given ids 1 to 3 in business and stored in
     * dayType.
     */
    private String[] dayTypeTitle = {"上午半天", "下午半天", "全天"};
    private List<SelectEntity> selectDaysList = new ArrayList<>();
    private SelectApproverAdapter selectApproverAdapter;
    /**
     * Zero until a type is picked, because the ids from business start at 1.
     */
    private int leaveType;
    /**
     * Zero until a day type is picked; submitRelease then gives a dayNum of 0 for a single-day
     * span.
     */
    private int dayType;
    private AskForLeavePresenter presenter;
    /**
     * Local path of the picked image; a non-empty value makes submit upload before sending.
     */
    private String askForLeaveImgPath;
    /**
     * Remote address of the uploaded image, passed to the presenter; stays empty when there is no
     * image.
     */
    private String askForLeaveImgUrl;

    /**
     * Count of finished uploads, compared with uploadingMaxNum to decide when to submit;
     * hideProgressDialog resets it to 0.
     */
    private int uploadingNum = 0;
    /**
     * With a value of 1, onProgress shows byte-level percentages and the first successful upload
     * triggers submitRelease.
     */
    private int uploadingMaxNum = 1;// 上传文件夹最大张数
    private UploadProgressDialog uploadProgressDialog;

    /**
     * Adapter position of the slot the user tapped to add an approver, read when the ADD_APPROVED
     * event arrives.
     */
    private int selectPosition;
    /**
     * Camera output path, fixed before the camera starts so onActivityResult knows which file was
     * written.
     */
    private String imagePath;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_ask_for_leave;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.ask_for_leave));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.submit));

        // The day-type field stays disabled until selectStartAndEndTime finds a span that needs a
        // half-day or full-day choice.
        tvAskForLeaveTime.setEnabled(false);
        selectApproverAdapter = new SelectApproverAdapter(this);
        gridView.setAdapter(selectApproverAdapter);
        // The trailing empty ApprovedEntity is the add slot. checkApprovedIds skips it because its
        // ids are empty.
        selectApproverAdapter.addObject(new ApprovedEntity());

        // The presenter is created last and is used only by submitRelease.
        presenter = new AskForLeavePresenter(this);
    }

    @Override
    public void business() {
        // Titles get ids starting at 1, e.g. index 0 becomes id 1, and the dialog reports that id
        // back as leaveType.
        for (int i = 0; i < askForLeaveTitle.length; i++) {
            SelectEntity selectEntity = new SelectEntity(i + 1, askForLeaveTitle[i]);
            selectList.add(selectEntity);
        }

        for (int i = 0; i < dayTypeTitle.length; i++) {
            SelectEntity selectEntity = new SelectEntity(i + 1, dayTypeTitle[i]);
            selectDaysList.add(selectEntity);
        }

        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count uses the trimmed text, so "  hi " shows 2, matching the trimmed reason
                // that checkData and submitRelease use.
                tvNumWord.setText(getString(R.string.word_number, s.toString().trim().length(), 300));
            }
        });
        //解决ScrollView和EditText的滑动冲突的问题
        edContent.setOnTouchListener(this);
        selectApproverAdapter.setOnClickListener(new SelectApproverAdapter.OnClickListener() {
            @Override
            public void addApproved(int position) {
                // Stored here because the picked approver comes back later as an event, not as a
                // result of this start call.
                selectPosition = position;
                startActivity(new Intent(AskForLeaveActivity.this, SelectApprovedActivity.class));
            }

            @Override
            public void delete(int position) {
                // After a removal, a non-empty name on the last item means no empty add slot is
                // left, so one is appended to keep the grid able to add.
                selectApproverAdapter.removeItem(position);

                ApprovedEntity approvedEntity = selectApproverAdapter.getItem(selectApproverAdapter.getCount() - 1);
                if (!TextUtils.isEmpty(approvedEntity.getName())) {
                    selectApproverAdapter.addObject(new ApprovedEntity());
                }
            }
        });

    }

    @OnClick({R.id.selectImg, R.id.ivDeleteCover, R.id.tvSelectType, R.id.tvStartTime
            , R.id.tvEndTime, R.id.tvAskForLeaveTime, R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        // The click dispatch relies on the ids listed in @OnClick, which are bound the same way by
        // the view binder.
        switch (view.getId()) {
            case R.id.selectImg:
                showSelectImg();
                break;
            case R.id.ivDeleteCover:
                ivDeleteCover.setVisibility(View.GONE);
                // With an empty path, the next submit goes straight to submitRelease without
                // uploading, and without the image an earlier, failed submit uploaded.
                askForLeaveImgPath = "";
                askForLeaveImgUrl = "";
                selectImg.setImageResource(R.mipmap.inform_addimg);
                break;
            case R.id.tvSelectType:
                ShowSelectDialog showSelectDialog = new ShowSelectDialog(this);
                showSelectDialog.showSelect(selectList, new ShowSelectDialog.OnSelectRankListener() {
                    @Override
                    public void onSelectRank(int type, String title) {
                        leaveType = type;
                        tvSelectType.setText(title);
                    }
                });
                break;
            case R.id.tvStartTime:
                // The date dialog opens on the field's current date, or on today's date from
                // TimeUtils when the field is empty; 1 marks the start date.
                showSelectDate(TextUtils.isEmpty(tvStartTime.getText().toString()) ? TimeUtils
                        .getDate() : tvStartTime.getText().toString(), 1);
                break;
            case R.id.tvEndTime:
                // Same as the start date, with 2 marking the end date so showSelectDate writes
                // into tvEndTime.
                showSelectDate(TextUtils.isEmpty(tvEndTime.getText().toString()) ? TimeUtils
                        .getDate() : tvEndTime.getText().toString(), 2);
                break;
            case R.id.tvAskForLeaveTime:
                // A disabled view receives no clicks, so this dialog only opens after
                // selectStartAndEndTime has enabled the field for a short span.
                ShowSelectDialog showSelectTime = new ShowSelectDialog(this);
                showSelectTime.showSelect(selectDaysList, new ShowSelectDialog
                        .OnSelectRankListener() {
                    @Override
                    public void onSelectRank(int type, String title) {
                        dayType = type;
                        tvAskForLeaveTime.setText(title);
                    }
                });
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Without an image the base progress indicator is shown and the request is sent
                // now; with one, the upload dialog must exist before uploadImage, because
                // onProgress draws into it.
                if (checkData()) {
                    if (TextUtils.isEmpty(askForLeaveImgPath)) {
                        showProgress();
                        submitRelease();
                    } else {
                        showProgressDialog();
                        uploadImage();
                    }
                }
                break;
        }
    }

    @Override
    public void submitRelease() {
        // A span longer than one day is sent as its whole day count, e.g. a day count of 3 gives
        // 3.0; otherwise the day type decides between 0.5 and 1.
        int day = TimeUtils.getAllDay(tvStartTime.getText().toString(), tvEndTime.getText()
                .toString());
        double dayNum = 0;
        if (day > 1) {
            dayNum = day;
        } else {
            // dayType holds the id picked from selectDaysList, compared here with the LeaveDayType
            // values.
            if (dayType == LeaveDayType.MORNING.getType() || dayType == LeaveDayType.AFTERNOON.getType()) {
                dayNum = 0.5;
            } else if (dayType == LeaveDayType.ALL_DAY.getType()) {
                dayNum = 1;
            }
        }
        // askForLeaveImgUrl is assigned only by a successful upload, and cleared when the image is
        // deleted.
        presenter.submitRelease(PreferencesUtils.getStringValues(this, "userId"),
                PreferencesUtils.getStringValues(this, "nurseryId"),
                leaveType, tvStartTime.getText().toString(), tvEndTime.getText().toString(),
                dayNum, dayType, edContent.getText().toString().trim(), askForLeaveImgUrl,
                checkApprovedIds());
    }

    @Override
    public void success() {
        // Both hides are called because either submit path may have shown its indicator;
        // hideProgressDialog also resets uploadingNum.
        hideProgress();
        hideProgressDialog();
        ShowCloseDialog showCloseDialog = new ShowCloseDialog(this);
        // The activity closes only when the confirmation dialog is cancelled.
        showCloseDialog.showDialog(3, R.string.ask_for_leave_apply, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    @Override
    public void failed(String msg) {
        // Hiding the upload dialog also resets uploadingNum to 0, so the next submit starts
        // counting uploads afresh.
        ToastUtils.showToast(msg);
        hideProgress();
        hideProgressDialog();
    }

    /**
     * Checks run in a fixed order and only the first failure is shown; the dates are covered by
     * the day-type check, because that field gets text only after both dates are chosen.
     */
    private boolean checkData() {
        boolean isValid = false;
        if (TextUtils.isEmpty(tvSelectType.getText())) {
            ToastUtils.showToast("请选择请假类型");
        } else if (TextUtils.isEmpty(tvAskForLeaveTime.getText())) {
            ToastUtils.showToast("请选择日期");
        } else if (TextUtils.isEmpty(edContent.getText().toString().trim())) {
            ToastUtils.showToast("请输入请假事由");
        } else if (TextUtils.isEmpty(checkApprovedIds())) {
            ToastUtils.showToast("请选择审批人");
        } else {
            isValid = true;
        }
        return isValid;
    }

    public void uploadImage() {
        // askForLeaveImgPath stays set after a successful upload, so a repeated submit uploads the
        // image again.
        UploadFileUtils.getInstance().uploadImg(this, askForLeaveImgPath, new UploadFileCallback() {

            @Override
            public void onProgress(final long currentSize, final long totalSize) {
                // Progress is drawn on the UI thread because the dialog is a view; it relies on
                // showProgressDialog having run first.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (uploadingMaxNum == 1) {
                            // Percent of bytes sent, e.g. 512 of 2048 bytes gives 25.
                            int proSize = (int) (currentSize * 100.0f / totalSize);
                            uploadProgressDialog.showUpload(proSize, 100);
                        } else {
                            if (currentSize == totalSize) {
                                // With several files, progress moves only when a file completes,
                                // e.g. 2 of 4 done gives 50.
                                int proSize = uploadingNum * 100 / uploadingMaxNum;
                                uploadProgressDialog.showUpload(proSize, 100);
                            }
                        }
                    }
                });

            }

            @Override
            public void onSuccess(String fileUrl) {
                uploadingNum++;
                // The returned fileUrl is appended to the configured upload prefix string to form
                // the address sent with the request.
                askForLeaveImgUrl = getString(R.string.upload_img_path) + fileUrl;
                // Submits only once every expected upload has succeeded; with uploadingMaxNum at 1
                // that is the first success.
                if (uploadingNum == uploadingMaxNum) {
                    submitRelease();
                }
            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getString(R.string.upload_img_error));
                        // Closing the upload dialog here resets uploadingNum, so a retried submit
                        // is not counted as already half done.
                        hideProgressDialog();
                    }
                });
            }
        });
    }

    private void showSelectImg() {
        ShowPhotoDialog showPhotoDialog = new ShowPhotoDialog(this);
        showPhotoDialog.showAddDialog(false, new ShowPhotoDialog.OnAddListener() {
            @Override
            public void onTakingPictures() {
                try {
                    // A timestamped file name in the app's image folder gives each photo its own
                    // path.
                    imagePath = FileManagerUtils.getInstance().getImgFolder()
                            + System.currentTimeMillis() + ".jpg";
                    AppUtils.letCamera(AskForLeaveActivity.this, imagePath, REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getString(R.string.none_camera));
                }
            }

            @Override
            public void onLocalPhotoAlbum() {
                // Album picks come back through onEvent with SELECT_ASK_FOR_LEAVE_IMG, not through
                // onActivityResult.
                SelectImageActivity.startSelectImage(AskForLeaveActivity.this, 1, true, EventBusConfig.SELECT_ASK_FOR_LEAVE_IMG);
            }

            @Override
            public void onShortVideo() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera leaves the earlier image and path unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                askForLeaveImgPath = imagePath;
                GlideUtils.getInstance().loadImg(this, askForLeaveImgPath, selectImg);
                ivDeleteCover.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onEvent(EventBusEntity eventBusEntity) {
        super.onEvent(eventBusEntity);
        switch (eventBusEntity.getType()) {
            case EventBusConfig.SELECT_ASK_FOR_LEAVE_IMG:
                // Only the first image of the list is used.
                List<ImageEntity> listSelect = (List<ImageEntity>) eventBusEntity.getObject();
                ImageEntity imageEntity = listSelect.get(0);
                askForLeaveImgPath = imageEntity.getImgUrl();
                GlideUtils.getInstance().loadImg(this, askForLeaveImgPath, selectImg);
                ivDeleteCover.setVisibility(View.VISIBLE);
                break;
            case EventBusConfig.ADD_APPROVED:
                ApprovedEntity approvedEntity = (ApprovedEntity) eventBusEntity.getObject();
                // Ids are compared with every item, including the empty add slot; a duplicate
                // shows a toast and leaves the grid unchanged.
                for (int i = 0; i < selectApproverAdapter.getCount(); i++) {
                    if (approvedEntity.getIds().equals(selectApproverAdapter.getItem(i).getIds())) {
                        ToastUtils.showToast("该审批人已存在");
                        return;
                    }
                }

                // Outside position 9 the approver is inserted at the tapped slot, pushing the
                // empty add slot one place down.
                if (selectPosition != 9) {
                    selectApproverAdapter.addObject(selectPosition, approvedEntity);
                } else {
                    // At position 9 the entity already there is overwritten field by field instead
                    // of inserting, so the list does not grow past that slot.
                    selectApproverAdapter.getItem(selectPosition).setHeadImg(approvedEntity.getHeadImg());
                    selectApproverAdapter.getItem(selectPosition).setIds(approvedEntity.getIds());
                    selectApproverAdapter.getItem(selectPosition).setName(approvedEntity.getName());
                    selectApproverAdapter.getItem(selectPosition).setJob(approvedEntity.getJob());
                    selectApproverAdapter.getItem(selectPosition).setPhone(approvedEntity.getPhone());
                    selectApproverAdapter.notifyDataSetChanged();
                }

                // The scroll is posted 50 ms later instead of run at once, so it follows the
                // grid's layout of the changed item.
                scrollView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                }, 50);
                break;
        }
    }

    /**
     * 检测审批人，并且组装字符串
     */
    private String checkApprovedIds() {
        // Ids are joined with commas in grid order; an item with empty ids, such as the add slot,
        // adds nothing.
        StringBuilder sb = new StringBuilder();
        ApprovedEntity approvedEntity;
        for (int i = 0; i < selectApproverAdapter.getCount(); i++) {
            approvedEntity = selectApproverAdapter.getItem(i);
            if (!TextUtils.isEmpty(approvedEntity.getIds())) {
                // Only the last index gets no comma, so when the last item is the empty add slot,
                // the last real id ends with a comma.
                sb.append(i == selectApproverAdapter.getCount() - 1 ? approvedEntity.getIds() : approvedEntity.getIds() + ",");
            }
        }

        // That trailing comma is then cut, e.g. ids "3", "7" and an empty slot give "3,7,", which
        // becomes "3,7".
        return !TextUtils.isEmpty(sb) && sb.substring((sb.length() - 1))
                .equals(",") ? sb.substring(0, sb.length() - 1).toString() : sb.toString();
    }

    private void showSelectDate(String date, final int type) {
        ShowLeaveDateDialog showLeaveDateDialog = new ShowLeaveDateDialog(this);
        showLeaveDateDialog.showSelectAllDate(date, new ShowLeaveDateDialog.OnSelectDateListener() {
            @Override
            public void onSelectDate(String date) {
                // Dates rejected by TimeUtils.isBeAndGtToDay are not stored, and a toast shows the
                // error.
                if (TimeUtils.isBeAndGtToDay(date)) {
                    if (type == 1) {
                        tvStartTime.setText(date);
                        // The span is only recomputed once both dates are set.
                        if (!TextUtils.isEmpty(tvEndTime.getText())) {
                            selectStartAndEndTime();
                        }
                    } else {
                        tvEndTime.setText(date);
                        if (!TextUtils.isEmpty(tvStartTime.getText())) {
                            selectStartAndEndTime();
                        }
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.select_leave_error));
                }
            }
        });
    }

    private void selectStartAndEndTime() {
        int day = TimeUtils.getAllDay(tvStartTime.getText().toString(), tvEndTime.getText()
                .toString());
        // When TimeUtils.isGreaterData rejects the start/end pair, the day type is cleared and
        // disabled, so checkData blocks submission until valid dates are picked.
        if (TimeUtils.isGreaterData(tvStartTime.getText().toString(), tvEndTime.getText().toString
                ())) {
            // A span longer than one day fixes the text to the count plus a unit suffix and locks
            // the field, so no half-day choice is possible.
            if (day > 1) {
                tvAskForLeaveTime.setText(day + "天");
                tvAskForLeaveTime.setEnabled(false);
            } else {
                // For one day or less the text is cleared and the field enabled, forcing a fresh
                // day-type pick before checkData passes.
                tvAskForLeaveTime.setHint(R.string.ask_for_leave_one_day);
                tvAskForLeaveTime.setText("");
                tvAskForLeaveTime.setEnabled(true);
            }
        } else {
            ToastUtils.showToast(getString(R.string.date_error));
            tvAskForLeaveTime.setEnabled(false);
            tvAskForLeaveTime.setText("");
            tvAskForLeaveTime.setHint(getString(R.string.date_error));
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edContent:
                // While a finger is down on edContent, the parent ScrollView is told not to take
                // the gesture, so the text field can scroll its own content.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        // On lift, interception is allowed again, so later drags outside the text
                        // field scroll the page.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        // Returning false leaves the event to the text field, keeping cursor placement and focus
        // working.
        return false;
    }

    protected void showProgressDialog() {
        // Created only when absent, so a second submit while one is running does not open a second
        // dialog.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(this);
            uploadProgressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
            uploadProgressDialog = null;
            // Resetting the counter here ties its lifetime to the dialog: each new upload dialog
            // starts at 0 finished uploads.
            uploadingNum = 0;
        }
    }
}
