/*
 * Lets a teacher compose a syllabus entry from a title, a date, either typed text or a recorded
 * voice clip, and up to nine images, then uploads the files and submits the entry through
 * AddSyllabusPresenter. initView and business set up the widgets and listeners, and onViewClicked
 * drives the form. On submit, checkData validates first, images are uploaded, then the voice file,
 * and addSyllabus runs only after the last upload succeeds; success and failed end the round. The
 * upload callbacks share imageUrlList, the progress dialog and the counters uploadingNum and
 * uploadingMaxNum, and hideProgressDialog zeroes those counters.
 */
package com.minevex.teacher.activity.school;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.adapter.SelectImagesAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.presenter.AddSyllabusPresenter;
import com.minevex.teacher.view.AddSyllabusView;
import com.minevex.teacher.widget.ShowPhotoDialog;
import com.minevex.teacher.widget.ShowSelectDateDialog;
import com.minevex.teacher.widget.UploadProgressDialog;
import com.jakewharton.rxbinding.view.RxView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.belrobex.audiorecord.AudioPlayListener;
import net.belrobex.audiorecord.AudioPlayManager;
import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.file.FileManagerUtils;
import net.belrobex.library.upload.UploadFileCallback;
import net.belrobex.library.upload.UploadFileUtils;
import net.belrobex.library.utils.AppUtils;
import net.belrobex.library.utils.KeyBoardUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CustomGridView;
import net.belrobex.library.widget.custom.MaxLengthEditText;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;
import net.belrobex.mp3.OnRecorderListener;
import net.belrobex.mp3.RecorderUtils;

import rx.functions.Action1;

/**
 * 添加课程
 */
public class AddSyllabusActivity extends BaseActivity implements AddSyllabusView, View.OnTouchListener {

    /**
     * Each annotated field is assigned by the generated binder from the id in its annotation. The
     * declared type must match the view in the layout, because the binder casts to it.
     */
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.edTitle)
    EditText edTitle;
    @Bind(R.id.tvDate)
    TextView tvDate;
    @Bind(R.id.btnKeyboard)
    ImageView btnKeyboard;
    @Bind(R.id.btnVoice)
    ImageView btnVoice;
    @Bind(R.id.edContent)
    MaxLengthEditText edContent;
    @Bind(R.id.tvNumber)
    TextView tvNumber;
    @Bind(R.id.lineKeyboard)
    LinearLayout lineKeyboard;
    @Bind(R.id.ivVolume)
    ImageView ivVolume;
    @Bind(R.id.tvMaxTime)
    TextView tvMaxTime;
    @Bind(R.id.btnStartRecording)
    Button btnStartRecording;
    @Bind(R.id.btnClickPlay)
    TextView btnClickPlay;
    @Bind(R.id.btnDeleteRecorded)
    TextView btnDeleteRecorded;
    @Bind(R.id.linePayAudio)
    LinearLayout linePayAudio;
    @Bind(R.id.lineVoice)
    LinearLayout lineVoice;
    @Bind(R.id.gridView)
    CustomGridView gridView;
    /**
     * Local images chosen by camera or album, in the order they were added. Its size sets the
     * grid's empty slot, the album's remaining quota and the point at which image uploads count as
     * finished.
     */
    private List<ImageEntity> imageEntityList;
    /**
     * timeDate holds the picked date in yyyy-MM-dd form and stays empty until the date dialog
     * returns, which checkData rejects; imagePath is the file the camera is asked to write, read
     * back in onActivityResult.
     */
    private String timeDate, imagePath;
    /**
     * Request code the camera intent is started with, matched in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_CODE = 1000;
    /**
     * Upper bound on chosen images; while the count is below it the grid keeps one empty add slot
     * at the end.
     */
    private static final int MAX_IMG_NUMBER = 9;
    /**
     * voiceFilePath is the local recording, set only when the recorder reports a positive duration
     * and emptied whenever the clip is discarded; voicePathUrl is filled only after the audio
     * upload succeeds.
     */
    private String voiceFilePath, voicePathUrl;
    /**
     * Recorded length as reported by the recorder; sent with the entry and used as the starting
     * value of the playback countdown.
     */
    private int voiceSecond;
    /**
     * Recording limit shown in the hint text and compared with the time the recorder reports, to
     * choose the record button's label.
     */
    private int maxTime = 60;
    /**
     * Time in milliseconds of the last accepted recording start, used to refuse a new start within
     * one second.
     */
    private long startTime = 0;
    /**
     * 1 while the text input row is shown, 2 while the voice row is shown.
     */
    private int selectInputType = 1;
    private SelectImagesAdapter selectImagesAdapter;
    private AddSyllabusPresenter presenter;
    private UploadProgressDialog uploadProgressDialog;
    /**
     * uploadingNum counts files fully sent in the current submit; uploadingMaxNum is the number of
     * files that submit has to send.
     */
    private int uploadingNum = 0, uploadingMaxNum;
    /**
     * Remote image URLs in the order their uploads succeed; its size reaching imageEntityList's
     * size marks the end of the image phase.
     */
    private List<String> imageUrlList = new ArrayList<>();

    @Override
    public int getLayoutResID() {
        return R.layout.activity_add_syllabus;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.add_syllabus);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.submit));
        tvMaxTime.setText(getString(R.string.max_time_length, String.valueOf(maxTime)));
        imageEntityList = new ArrayList<>();
        selectImagesAdapter = new SelectImagesAdapter(this);
        // Starts the grid with only the empty add slot, because no image is chosen yet.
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
                // Shows the trimmed content length against 500; for example "  abc " displays as 3
                // of 500.
                tvNumber.setText(getString(R.string.img_position, String.valueOf(s.toString().trim().length()), String.valueOf(500)));
            }
        });

        presenter = new AddSyllabusPresenter(this);
    }

    @Override
    public void business() {
        // Both edit texts get onTouch below, so a parent view does not take over their touch
        // gestures.
        edTitle.setOnTouchListener(this);
        edContent.setOnTouchListener(this);
        initVoice();
        // throttleFirst lets the first tap in each two-second window start playback and drops the
        // rest, so repeated taps do not restart the clip many times.
        RxView.clicks(btnClickPlay).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                playVoice();
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An empty imgUrl marks the trailing add slot, so tapping it opens the picker; any
                // other cell is a chosen image.
                if (TextUtils.isEmpty(selectImagesAdapter.getItem(position).getImgUrl())) {
                    showPhotoDialog();
                } else {
                    // The position is passed straight through because the add slot is always last,
                    // so the indices of real images match imageEntityList.
                    CheckAtlasActivity.startCheckAtlas(AddSyllabusActivity.this, imageEntityList, position, false);
                }
            }
        });
        selectImagesAdapter.setOnDeleteInterface(new SelectImagesAdapter.DeleteInterface() {
            @Override
            public void deleteImage(int position) {
                // With nine images the grid shows no add slot, so one is appended before the image
                // is removed; with fewer images the slot already exists.
                if (imageEntityList.size() >= MAX_IMG_NUMBER) {
                    selectImagesAdapter.addObject(new ImageEntity());
                }
                selectImagesAdapter.removeItem(position);
                imageEntityList.remove(position);
            }
        });
    }

    @Override
    public void addSyllabus() {
        // The nursery, user and class ids come from stored preferences. Images are sent as one
        // comma-joined string of uploaded URLs, and voicePathUrl is empty or null when no clip was
        // uploaded.
        presenter.addSyllabus(PreferencesUtils.getStringValues(this, "nurseryId"),
                PreferencesUtils.getStringValues(this, "userId"),
                PreferencesUtils.getStringValues(this, "classId"),
                edTitle.getText().toString().trim(), timeDate, edContent.getText().toString().trim(),
                voicePathUrl, voiceSecond, getImages());
    }

    @Override
    public void success() {
        // Hiding the dialog also zeroes the upload counters, which the next submit relies on.
        hideProgressDialog();
        // Deletes the contents of the file manager's compress folder once the entry has been
        // accepted.
        FileManagerUtils.getInstance().delAllFile(FileManagerUtils.getInstance().getCompressFolder());
        // Notifies event bus subscribers listening for RESH_SYLLABUS that a new entry exists.
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.RESH_SYLLABUS);
        final ShowPromptDialog showPromptDialog = new ShowPromptDialog(this);
        showPromptDialog.showNoImgAndTitlePrompt("新课程内容发布成功!<br/>您现在可以", "继续发布", "返回", false, new PromptDialogInterface() {
            @Override
            public void leftClickInterface() {
                // Continue posting: puts the form back into text mode, deletes the recording and
                // clears all images, URLs and text, leaving the grid with only the add slot.
                selectInputType = 1;
                btnKeyboard.setImageResource(R.mipmap.inputtext_sel);
                btnVoice.setImageResource(R.mipmap.inputvoice_no);
                lineKeyboard.setVisibility(View.VISIBLE);
                btnStartRecording.setVisibility(View.VISIBLE);
                linePayAudio.setVisibility(View.GONE);
                lineVoice.setVisibility(View.GONE);
                tvMaxTime.setText(getString(R.string.max_time_length, String.valueOf(maxTime)));
                FileManagerUtils.getInstance().delFile(voiceFilePath);
                voiceSecond = 0;
                voiceFilePath = "";
                voicePathUrl = "";
                imageEntityList.clear();
                imageUrlList.clear();
                selectImagesAdapter.clear();
                selectImagesAdapter.addObject(new ImageEntity());
                edContent.setText("");
                edTitle.setText("");
            }

            @Override
            public void rightClickInterface() {
                // Back: closes the prompt and leaves the screen.
                showPromptDialog.cancel();
                finish();
            }
        });
    }

    @Override
    public void failed(String msg) {
        // Clearing the URLs makes a retry upload every image again and restart the count from
        // zero.
        imageUrlList.clear();
        hideProgressDialog();
        ToastUtils.showToast(msg);
    }

    @OnClick({R.id.tvDate, R.id.btnKeyboard, R.id.btnVoice, R.id.btnDeleteRecorded, R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvDate:
                ShowSelectDateDialog showSelectDateDialog = new ShowSelectDateDialog(this);
                // The dialog opens at today's date when none is chosen, otherwise at the previous
                // choice.
                showSelectDateDialog.showSelectAllDate(TextUtils.isEmpty(timeDate) ? TimeUtils.getDate() : timeDate, true, new ShowSelectDateDialog.OnSelectDateListener() {
                    @Override
                    public void onSelectDate(String date) {
                        timeDate = date;
                        // Reformats the stored yyyy-MM-dd value as yyyy.MM.dd and adds its weekday
                        // for display.
                        tvDate.setText(getString(R.string.add_syllabus_date, TimeUtils.formatDate(timeDate, "yyyy-MM-dd", "yyyy.MM.dd"), TimeUtils.getWeek(timeDate)));
                    }
                });
                break;
            case R.id.btnKeyboard:
                // Switching to text mode discards any recording: it stops playback, deletes the
                // file, clears its path, URL and length, and restores the record button row.
                selectInputType = 1;
                btnKeyboard.setImageResource(R.mipmap.inputtext_sel);
                btnVoice.setImageResource(R.mipmap.inputvoice_no);
                lineKeyboard.setVisibility(View.VISIBLE);
                lineVoice.setVisibility(View.GONE);
                AudioPlayManager.getInstance().stopPlay();
                voiceSecond = 0;
                btnStartRecording.setVisibility(View.VISIBLE);
                linePayAudio.setVisibility(View.GONE);
                tvMaxTime.setText(getString(R.string.max_time_length, String.valueOf(maxTime)));
                FileManagerUtils.getInstance().delFile(voiceFilePath);
                voiceFilePath = "";
                voicePathUrl = "";
                break;
            case R.id.btnVoice:
                // Switching to voice mode hides the keyboard and clears the typed content.
                selectInputType = 2;
                KeyBoardUtils.getInstance().closeKeyBord(this, edContent);
                btnKeyboard.setImageResource(R.mipmap.inputtext_no);
                btnVoice.setImageResource(R.mipmap.inputvoice_sel);
                lineKeyboard.setVisibility(View.GONE);
                lineVoice.setVisibility(View.VISIBLE);
                edContent.setText("");
                break;
            case R.id.btnDeleteRecorded:
                // Discards the current recording in the same way as switching to text mode, but
                // stays in voice mode.
                AudioPlayManager.getInstance().stopPlay();
                ivVolume.setImageResource(R.mipmap.comm_volume_1);
                btnStartRecording.setVisibility(View.VISIBLE);
                linePayAudio.setVisibility(View.GONE);
                voiceSecond = 0;
                tvMaxTime.setText(getString(R.string.max_time_length, String.valueOf(maxTime)));
                FileManagerUtils.getInstance().delFile(voiceFilePath);
                voiceFilePath = "";
                voicePathUrl = "";
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                if (checkData()) {
                    // Opens the progress dialog only if none is showing, so a repeated tap reuses
                    // it.
                    showProgressDialog();
                    // Drop URLs left over from an earlier, failed attempt
                    imageUrlList.clear();
                    if (!TextUtils.isEmpty(voiceFilePath)) {
                        // uploadingMaxNum is added to rather than assigned, so it starts from the
                        // zero that hideProgressDialog left. For example, three images plus a clip
                        // give 4, which the progress callbacks divide by.
                        uploadingMaxNum++;
                    }
                    if (imageEntityList.size() > 0) {
                        uploadingMaxNum += imageEntityList.size();
                        // Image uploads are started from a new thread, one uploadImg call per
                        // chosen path. The voice upload is not started here; the last image
                        // success starts it, so images go first and the voice file second.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < imageEntityList.size(); i++) {
                                    uploadImg(imageEntityList.get(i).getImgUrl());
                                }
                            }
                        }).start();
                    } else if (!TextUtils.isEmpty(voiceFilePath)) {
                        // No images but a clip: only the voice upload runs, and its success
                        // submits the entry.
                        uploadVoice();
                    } else {
                        // Nothing to upload: the dialog jumps to full progress and the entry is
                        // submitted directly.
                        uploadProgressDialog.showUpload(100, 100);
                        addSyllabus();
                    }
                }
                break;
        }
    }

    private boolean checkData() {
        // Reports only the first missing item, checked in this order: title, date, then content.
        // Typed text or a recording each satisfy the content check.
        boolean isValid = false;
        if (TextUtils.isEmpty(edTitle.getText().toString().trim())) {
            ToastUtils.showToast("请输入所学课程");
        } else if (TextUtils.isEmpty(timeDate)) {
            ToastUtils.showToast("请选择课程日期");
        } else if (TextUtils.isEmpty(edContent.getText().toString().trim()) && TextUtils.isEmpty(voiceFilePath)) {
            ToastUtils.showToast("请输入课程内容");
        } else {
            isValid = true;
        }
        return isValid;
    }

    private void initVoice() {
        // Registers the recorder callbacks and the folder that recordings are written to; every
        // callback updates the hint, the button label or the volume image.
        RecorderUtils.getInstance().initRecorder(FileManagerUtils.getInstance().getAudioFolder(), new OnRecorderListener() {
            @Override
            public void onStartRecord() {
            }

            @Override
            public void onInitialize() {
                tvMaxTime.setText(getString(R.string.recorder_init));
            }

            @Override
            public void recordering(int time) {
                // While the reported time is below maxTime the button reads stop, otherwise start;
                // for example 59 gives stop and 60 gives start.
                if (maxTime - time > 0) {
                    btnStartRecording.setText(getString(R.string.stop_recording));
                } else {
                    btnStartRecording.setText(getString(R.string.start_recording));
                }
                tvMaxTime.setText(getString(R.string.count_down_length, String.valueOf(time)));
            }

            @Override
            public void onFinish(String filePath, int duration) {
                // A positive duration keeps the clip and swaps the record button for the playback
                // row. Zero or less is reported as too short and leaves voiceFilePath and
                // voiceSecond unchanged.
                if (duration > 0) {
                    voiceSecond = duration;
                    voiceFilePath = filePath;
                    tvMaxTime.setText(getString(R.string.recording_time, String.valueOf(duration)));
                    ivVolume.setImageResource(R.mipmap.comm_volume_1);
                    btnStartRecording.setText(getString(R.string.start_recording));
                    linePayAudio.setVisibility(View.VISIBLE);
                    btnStartRecording.setVisibility(View.GONE);
                } else {
                    tvMaxTime.setText(getString(R.string.recording_time, String.valueOf(maxTime)));
                    ivVolume.setImageResource(R.mipmap.comm_volume_1);
                    ToastUtils.showToast(getString(R.string.recorder_duration));
                    btnStartRecording.setText(getString(R.string.start_recording));
                }
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Levels 1 to 8 each select their own image; any other value, including 0 and
                // anything above 8, shows the ninth.
                switch (db) {
                    case 1:
                        ivVolume.setImageResource(R.mipmap.comm_volume_1);
                        break;
                    case 2:
                        ivVolume.setImageResource(R.mipmap.comm_volume_2);
                        break;
                    case 3:
                        ivVolume.setImageResource(R.mipmap.comm_volume_3);
                        break;
                    case 4:
                        ivVolume.setImageResource(R.mipmap.comm_volume_4);
                        break;
                    case 5:
                        ivVolume.setImageResource(R.mipmap.comm_volume_5);
                        break;
                    case 6:
                        ivVolume.setImageResource(R.mipmap.comm_volume_6);
                        break;
                    case 7:
                        ivVolume.setImageResource(R.mipmap.comm_volume_7);
                        break;
                    case 8:
                        ivVolume.setImageResource(R.mipmap.comm_volume_8);
                        break;
                    default:
                        ivVolume.setImageResource(R.mipmap.comm_volume_9);
                        break;
                }
            }

            @Override
            public void onError() {
                // Recording errors reset the hint, volume image and button label as a failed
                // finish does, differing only in the message.
                tvMaxTime.setText(getString(R.string.recording_time, String.valueOf(maxTime)));
                ivVolume.setImageResource(R.mipmap.comm_volume_1);
                ToastUtils.showToast(getString(R.string.recorder_error));
                btnStartRecording.setText(getString(R.string.start_recording));
            }

            @Override
            public void onInitError() {
                // Same reset as onError, but with the permission message.
                tvMaxTime.setText(getString(R.string.recording_time, String.valueOf(maxTime)));
                ivVolume.setImageResource(R.mipmap.comm_volume_1);
                ToastUtils.showToast(getString(R.string.recorder_permission));
                btnStartRecording.setText(getString(R.string.start_recording));
            }
        });
        btnStartRecording.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Press and hold to record: down starts recording, and up or cancel stops it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Refuses a new start within one second of the last accepted one; a press 600
                    // ms after it only shows the toast, though the matching up event still calls
                    // stopRecorder.
                    if (System.currentTimeMillis() - startTime > 1000) {
                        startTime = System.currentTimeMillis();
                        RecorderUtils.getInstance().startRecorder();
                    } else {
                        ToastUtils.showToast(getString(R.string.recorder_button_error));
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    RecorderUtils.getInstance().stopRecorder();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    RecorderUtils.getInstance().stopRecorder();
                }
                // Returning false leaves the event to the button's own handling as well.
                return false;
            }
        });
    }


    public void uploadVoice() {
        // Uploads the local clip and, on success, stores the remote URL and submits the entry.
        UploadFileUtils.getInstance().uploadAudio(this, voiceFilePath, new UploadFileCallback() {
            @Override
            public void onProgress(final long currentSize, final long totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With one file in the round the bar follows bytes, so 512 of 2048 shows
                        // 25. With several files it advances once per finished file: with 4 files,
                        // the third completion shows 3*100/4 = 75.
                        if (uploadingMaxNum == 1) {
                            int proSize = (int) (currentSize * 100.0F / totalSize);
                            uploadProgressDialog.showUpload(proSize, 100);
                        } else {
                            if (currentSize == totalSize) {
                                uploadingNum++;
                                int proSize = uploadingNum * 100 / uploadingMaxNum;
                                uploadProgressDialog.showUpload(proSize, 100);
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String fileUrl) {
                // The stored URL is the configured audio prefix followed by the returned file
                // name.
                voicePathUrl = getString(R.string.upload_audio_path) + fileUrl;
                addSyllabus();
            }

            @Override
            public void onFailure() {
                // Hiding the dialog on the main thread also zeroes the counters, so a later submit
                // counts from scratch.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgressDialog();
                        ToastUtils.showToast(getString(R.string.upload_voice_error));
                    }
                });
            }
        });
    }

    public void uploadImg(String imgPath) {
        // Uploads one image; all calls share imageUrlList and the counters, and the last success
        // moves the submit on to the next phase.
        UploadFileUtils.getInstance().uploadImg(this, imgPath, new UploadFileCallback() {
            @Override
            public void onProgress(final long currentSize, final long totalSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After a failed upload the dialog is closed and the counters are 0, so
                        // the progress of the images still uploading is not shown.
                        if (uploadProgressDialog == null) {
                            return;
                        }
                        // Same progress rule as the voice upload: byte progress for a single file,
                        // otherwise one step per finished file out of uploadingMaxNum.
                        if (uploadingMaxNum == 1) {
                            int proSize = (int) (currentSize * 100.0F / totalSize);
                            uploadProgressDialog.showUpload(proSize, 100);
                        } else {
                            if (currentSize == totalSize) {
                                uploadingNum++;
                                int proSize = uploadingNum * 100 / uploadingMaxNum;
                                uploadProgressDialog.showUpload(proSize, 100);
                            }
                        }
                    }
                });
            }

            @Override
            public void onSuccess(String fileUrl) {
                // The stored URL is the configured image prefix followed by the returned file
                // name.
                String imgUrl = getString(R.string.upload_img_path) + fileUrl;
                imageUrlList.add(imgUrl);
                // Equal sizes mean every image has succeeded; a failed image keeps the count
                // short, so neither the voice upload nor the submit runs.
                if (imageEntityList.size() == imageUrlList.size()) {
                    if (TextUtils.isEmpty(voiceFilePath)) {
                        addSyllabus();
                    } else {
                        uploadVoice();
                    }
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

    private void playVoice() {
        // Any current playback is stopped first, so a new tap restarts the clip from its
        // beginning.
        AudioPlayManager.getInstance().stopPlay();
        AudioPlayManager.getInstance().startPlay(this, Uri.fromFile(new File(voiceFilePath)), new AudioPlayListener() {
            @Override
            public void onStart(Uri uri) {
                btnClickPlay.setText(getString(R.string.remain, String.valueOf(voiceSecond)));
            }

            @Override
            public void onStop(Uri uri) {
                btnClickPlay.setText(getString(R.string.click_play));
            }

            @Override
            public void onComplete(Uri uri) {
                btnClickPlay.setText(getString(R.string.click_play));
            }

            @Override
            public void onPlaying(int time) {
                // Counts down from the recorded length, never below zero. With voiceSecond 10,
                // time 4 shows 6, and time 11 shows 0 and stops playback.
                int remainTime = voiceSecond - time;
                btnClickPlay.setText(getString(R.string.remain, String.valueOf(remainTime >= 0 ? remainTime : 0)));
                if (remainTime <= 0) {
                    AudioPlayManager.getInstance().stopPlay();
                }
            }
        });
    }

    public void showPhotoDialog() {
        ShowPhotoDialog showPhotoDialog = new ShowPhotoDialog(this);
        showPhotoDialog.showAddDialog(false, new ShowPhotoDialog.OnAddListener() {
            @Override
            public void onTakingPictures() {
                try {
                    // The camera writes to a new jpg in the image folder, named by the current
                    // time in milliseconds; any exception while starting it shows the no-camera
                    // message.
                    imagePath = FileManagerUtils.getInstance().getImgFolder() + System.currentTimeMillis() + ".jpg";
                    AppUtils.letCamera(AddSyllabusActivity.this, imagePath, REQUEST_CODE);
                } catch (Exception e) {
                    ToastUtils.showToast(getString(R.string.none_camera));
                    e.printStackTrace();
                }
            }

            @Override
            public void onLocalPhotoAlbum() {
                // The album may add only the free slots; with four images chosen it allows five.
                // The result comes back as an event of type SELECT_ADD_SYLLABUS_PIC.
                SelectImageActivity.startSelectImage(AddSyllabusActivity.this, MAX_IMG_NUMBER - imageEntityList.size(), true, EventBusConfig.SELECT_ADD_SYLLABUS_PIC);
            }

            @Override
            public void onShortVideo() {
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful camera result is handled; a cancelled capture leaves the list
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:
                    ImageEntity imageEntity = new ImageEntity();
                    imageEntity.setImgUrl(imagePath);
                    imageEntityList.add(imageEntity);
                    // The grid is rebuilt from imageEntityList, and the add slot is appended again
                    // only while fewer than nine images are chosen.
                    selectImagesAdapter.clear();
                    selectImagesAdapter.setList(imageEntityList);
                    if (imageEntityList.size() < MAX_IMG_NUMBER) {
                        selectImagesAdapter.addObject(new ImageEntity());
                    }
                    break;
            }
        }
    }

    @Override
    public void onEvent(EventBusEntity eventBusEntity) {
        super.onEvent(eventBusEntity);
        switch (eventBusEntity.getType()) {
            // Album choices are appended after the existing images, and the grid is rebuilt with
            // the same add-slot rule as the camera path.
            case EventBusConfig.SELECT_ADD_SYLLABUS_PIC: // 选择图片回调
                List<ImageEntity> listSelect = (List<ImageEntity>) eventBusEntity.getObject();
                imageEntityList.addAll(listSelect);
                selectImagesAdapter.clear();
                selectImagesAdapter.setList(imageEntityList);
                if (imageEntityList.size() < MAX_IMG_NUMBER) {
                    selectImagesAdapter.addObject(new ImageEntity());
                }
                break;
        }
    }

    public String getImages() {
        // Joins the uploaded URLs with commas and no trailing comma: a, b and c become "a,b,c",
        // and an empty list gives "".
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

    @Override
    public void destroy() {
        super.destroy();
        // Stops a recording in progress and any playback when the screen is torn down.
        RecorderUtils.getInstance().stopRecorder();
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground; a recording is stopped only in
        // destroy.
        AudioPlayManager.getInstance().stopPlay();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.edTitle:
            case R.id.edContent:
                // Stops the parent from intercepting the gesture while a finger is on either edit
                // text, and gives control back on ACTION_UP. Returning false lets the edit text
                // still handle the touch.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                break;
        }
        return false;
    }

    protected void showProgressDialog() {
        // Only one dialog exists at a time; it is created and shown only when none is held.
        if (uploadProgressDialog == null) {
            uploadProgressDialog = new UploadProgressDialog(this);
            uploadProgressDialog.show();
        }
    }

    protected void hideProgressDialog() {
        // Dropping the reference and zeroing both counters ends the round, so the next submit
        // counts from zero.
        if (uploadProgressDialog != null) {
            uploadProgressDialog.dismiss();
            uploadProgressDialog = null;
            uploadingMaxNum = 0;
            uploadingNum = 0;
        }
    }
}
