/*
 * Runs a one-to-one chat screen on the Hyphenate EMClient SDK for the peer whose id arrives in the
 * PHONE extra, and shows that conversation in a pull-to-refresh list backed by ChatMessageAdapter.
 * Text, emoji, sticker, album, camera and hold-to-record voice input all end in sendMessage.
 * sendMessage stamps sender and receiver attributes onto the EMMessage, sends it on a worker
 * thread and appends it through addMessage. New messages from the same peer arrive through an
 * EMMessageListener that business registers and destroy removes. Voice recording combines touch
 * events on btnRecord, a counting thread that adds 0.1 s every 100 ms, and mhandler, which turns
 * those ticks into dialog updates and an automatic send at 60 s.
 */
package net.belrobex.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.belrobex.im.adapters.ChatMessageAdapter;
import net.belrobex.im.adapters.FaceCustomAdapter;
import net.belrobex.im.adapters.FaceGVAdapter;
import net.belrobex.im.adapters.FaceVPAdapter;
import net.belrobex.im.adapters.MsgOtherAdapter;
import net.belrobex.im.audio.AudioManager;
import net.belrobex.im.audio.DialogManager;
import net.belrobex.im.entity.ChatMessageEntity;
import net.belrobex.im.entity.MsgOtherEntity;
import net.belrobex.im.utils.NotificationUtils;
import net.belrobex.im.widget.MessageErrorDialog;
import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.activity.CheckAtlasActivity;
import net.belrobex.library.activity.SelectImageActivity;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.file.FileManagerUtils;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.media.MediaManager;
import net.belrobex.library.utils.AppUtils;
import net.belrobex.library.utils.KeyBoardUtils;
import net.belrobex.library.utils.PermissionsUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;
import net.belrobex.pullrefresh.PullToRefreshListView;

/**
 *  @描述：聊天框
 */

public class ChatListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra keys written by startChatList and read back across the class. PHONE is the peer
     * id and serves as the conversation key. NAME and HEADIMG describe the peer, and FROMNAME and
     * FROMHEAD describe the local user on every sent message.
     */
    public static final String PHONE = "phone";
    public static final String NAME = "name";
    public static final String HEADIMG = "headImg";
    public static final String FROMNAME = "fromName";
    public static final String FROMHEAD = "fromHead";
    private PullToRefreshListView pullListView;
    private ListView chatView;
    private Button btnRecord;
    private NewEditText edContent;
    private ImageView btnKeyboard, btnVoice, btnFace, btnOther;
    private TextView btnSend;
    private ImageView ivLeft;
    private LinearLayout llContainer;
    private TextView tvTitle;
    private View voiceAnim;
    private AnimationDrawable animation;
    private ChatMessageAdapter chatMessageAdapter;
    /**
     * Conversation key. Every EMConversation lookup and every created message uses it, and
     * getAllMessage, the message listener and fetchHistoryMessages compare message senders against
     * it to decide which side a row belongs to.
     */
    private String toChatUsername = "";  //聊天人或频道ID
    /**
     * Target path for the camera shot. It is set just before the camera is launched and read again
     * in onActivityResult, so it has to keep its value between those two calls.
     */
    private String fileImgPath = "";  //图片文件名
    //更多功能：相册、拍照
    private GridView gridOther;
    //表情面板
    private EMMessageListener messageListener;
    /**
     * Emoji and sticker pager. Its pages come from views and its indicator dots live in faceDots,
     * and initEmoji and initCustom rebuild both together so the page and dot counts match.
     */
    private ViewPager faceView;
    private LinearLayout faceDots;
    private RadioGroup faceType;
    private RadioButton faceEmoji, faceYouBao, faceYabao, newYear;
    private LinearLayout linFace;
    /**
     * Page views handed to FaceVPAdapter. The list is cleared at the start of each rebuild so
     * switching face type does not keep the pages of the previous set.
     */
    private List<View> views = new ArrayList<View>();
    /**
     * Image file names of the standard emoji. viewPagerItem slices this list with the same start
     * and end indexes as listFacesName, so entry i of both describes the same face.
     */
    private List<String> listFaces;
    private List<String> listFacesName;
    private String[] emojiNameList = null;
    private String[] emojiImgList = null;
    /**
     * Grid size of one emoji page. 6 x 4 gives 24 cells, of which 23 hold faces and the last holds
     * the delete key, which is why every page calculation uses columns * rows - 1.
     */
    private int columns = 6;
    private int rows = 4;

    /**
     * Only destroy touches these two fields, and it cancels and clears each one if it is set.
     */
    private Timer timer;
    private TimerTask timerTask;

    public static final int STATE_NOTIME = 4;
    /**
     * Button states for changeState. changeState only restyles the button when the state really
     * changes, so a stream of ACTION_MOVE events that keep the same state does nothing.
     */
    private static final int STATE_NORMAL = 1;            //默认
    private static final int STATE_RECORDING = 2;        //录音
    private static final int STATE_WANT_TO_CANCEL = 3;        //取消

    private static final int REQUEST_CODE = 1000;  //拍照
    /**
     * Vertical slack in pixels. The finger may move up to 50 px above or below the record button
     * before wantToCancel reports a cancel.
     */
    private static final int DISTANCE_Y_CANCEL = 50;  //取消录音

    private static final int MSG_AUDIO_PREPARED = 0x110;  //audio音频专用
    private static final int MSG_VOICE_CHANGE = 0x111;  //录音
    private static final int MSG_DIALOG_DIMISS = 0x112;  //关闭录音保存窗口
    private static final int MSG_TIME_REMAIN = 0x113;  //录音剩余时间
    private static final int MSG_TIME_NO = 0x114;  //录音时间到了

    private AudioManager mAudioManager;
    private DialogManager mDialogManager;

    /**
     * Starts at STATE_NORMAL, the same value reset restores after each recording.
     */
    private int mCurrentState = STATE_NORMAL;
    /**
     * isRecording and mTime are volatile because the counting thread in mGetVoiceLevelRunnable
     * loops on isRecording and writes mTime, while the UI thread reads them on release and resets
     * them in reset.
     */
    private volatile boolean isRecording = false;
    private volatile float mTime = 0;
    /**
     * Set only by a long press on btnRecord. An ACTION_UP without it counts as a plain tap and
     * only resets the button.
     */
    private boolean mReady;
    /**
     * Set true when recording starts and false once the 60-second auto-send has been handled, so
     * the counting thread posts MSG_TIME_NO only until the UI thread has consumed it.
     */
    private volatile boolean timeOver;  //是否倒计时

    /**
     * Together with voiceAnim this identifies the clip playing now. playIsLeft records which side
     * that clip was on, so the right still icon can be restored when a different clip starts.
     */
    private int playPosition = -1;  //当前播放
    private boolean playIsLeft = false;  //判断录音播放对象

    private static final int RESH_LIST = 0x2712;
    /**
     * Refreshes the message list on RESH_LIST. messageProgress posts that code with a one-second
     * delay instead of refreshing the list directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESH_LIST:
                    chatMessageAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     *  @描述：启动：聊天
     */
    public static void startChatList(Context context, String toPhone,
                                     String toName, String toHeadImg,
                                     String fromName, String fromHead)
    {
        // Every extra is read back later with getStringExtra, so a missing one reads as null.
        // HEADIMG and FROMHEAD are always checked with TextUtils.isEmpty before use, while NAME
        // and FROMNAME are used as they come.
        Intent intent = new Intent(context, ChatListActivity.class);
        intent.putExtra(PHONE, toPhone);
        intent.putExtra(NAME,  toName);
        intent.putExtra(HEADIMG,  toHeadImg);
        intent.putExtra(FROMNAME,  fromName);
        intent.putExtra(FROMHEAD,  fromHead);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_chat_list;
    }

    @Override
    public void initView() {
        ivLeft = (ImageView) findViewById(R.id.ivLeft);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        pullListView = (PullToRefreshListView) findViewById(R.id.pullListView);
        chatView = pullListView.getRefreshableView();
        btnVoice = (ImageView) findViewById(R.id.btnVoice);
        btnKeyboard = (ImageView) findViewById(R.id.btnKeyboard);
        edContent = (NewEditText) findViewById(R.id.edContent);
        btnRecord = (Button) findViewById(R.id.btnRecord);
        btnFace = (ImageView) findViewById(R.id.btnFace);
        btnOther = (ImageView) findViewById(R.id.btnOther);
        btnSend = (TextView) findViewById(R.id.btnSend);
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        gridOther = (GridView) findViewById(R.id.gridOther);
        faceView = (ViewPager) findViewById(R.id.faceView);
        faceDots = (LinearLayout) findViewById(R.id.faceDots);
        faceEmoji = (RadioButton) findViewById(R.id.faceEmoji);
        faceYouBao = (RadioButton) findViewById(R.id.faceYouBao);
        faceYabao = (RadioButton) findViewById(R.id.faceYabao);
        newYear = (RadioButton) findViewById(R.id.newYear);
        faceType = (RadioGroup) findViewById(R.id.facetYype);
        linFace = (LinearLayout) findViewById(R.id.linFace);

        // The adapter has to exist before business runs, because getAllMessage and the message
        // listener add rows to it.
        chatMessageAdapter = new ChatMessageAdapter(this);
        chatView.setAdapter(chatMessageAdapter);

        ivLeft.setVisibility(View.VISIBLE);

        // The conversation key comes only from the intent. Every later SDK lookup depends on it
        // being set here, before business runs.
        toChatUsername = getIntent().getStringExtra(PHONE);
        tvTitle.setText(getIntent().getStringExtra(NAME));
        ivLeft.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        btnKeyboard.setOnClickListener(this);
        btnFace.setOnClickListener(this);
        btnOther.setOnClickListener(this);
        btnSend.setOnClickListener(this);


        edContent.requestFocus();
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field shows btnOther and hides btnSend, and any character swaps them.
                // Whitespace-only text still shows the send button, and onClick then rejects it on
                // its trimmed check.
                if (TextUtils.isEmpty(s)) {
                    btnSend.setVisibility(View.GONE);
                    btnOther.setVisibility(View.VISIBLE);
                } else {
                    btnSend.setVisibility(View.VISIBLE);
                    btnOther.setVisibility(View.GONE);
                }
            }
        });
        edContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the input closes the extras grid and the emoji panel so they do not stay
                // open next to the soft keyboard.
                if (gridOther.getVisibility() == View.VISIBLE)
                    gridOther.setVisibility(View.GONE);
                if (linFace.getVisibility() == View.VISIBLE)
                    linFace.setVisibility(View.GONE);
            }
        });
        // The field keeps focus from requestFocus, but the keyboard is closed, so the screen opens
        // with only the message list and input bar showing.
        KeyBoardUtils.getInstance().closeKeyBord(this, edContent);

        chatView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        /**
         *  @描述：消息处理的事件
         */
        chatMessageAdapter.setOnMessageListener(new ChatMessageAdapter.OnMessageListener() {
            @Override
            public void onPlay(final ImageView img, final TextView tvPlayTime, String voicePath, final int voiceSecond, final int position, final boolean isLeft) {

                // Playback goes through MediaManager. The callbacks below swap the row's icon
                // between an animated background while the clip plays and the static third frame
                // when it ends, stops or fails.
                net.belrobex.library.media.MediaManager.play(voicePath, new net.belrobex.library.media.MediaManager.OnPlayListener() {
                    @Override
                    public void onLoading() {
                        tvPlayTime.setText("正在加载中...");
                    }

                    @Override
                    public void onPlay() {
                        tvPlayTime.setText(voiceSecond + "”");
                        // Before the new clip animates, the previous clip's animation is stopped
                        // and its still icon restored. The side comes from playIsLeft, saved when
                        // that clip started, because isLeft here already describes the new clip.
                        if (voiceAnim != null && animation != null) {
                            animation.stop();
                            if (!playIsLeft)
                                voiceAnim.setBackgroundResource(R.mipmap.im_me_play_3);
                            else
                                voiceAnim.setBackgroundResource(R.mipmap.im_other_play_3);
                        }
                        playPosition = position;
                        voiceAnim = img;
                        playIsLeft = isLeft;
                        // A right-side row (isLeft false) uses play_right_anim and im_me_play_3,
                        // and a left-side row uses play_left_anim and im_other_play_3. The cast on
                        // the following lines assumes the chosen background is an
                        // AnimationDrawable.
                        if (!isLeft)
                            voiceAnim.setBackgroundResource(R.drawable.play_right_anim);
                        else
                            voiceAnim.setBackgroundResource(R.drawable.play_left_anim);
                        animation = (AnimationDrawable) voiceAnim.getBackground();
                        animation.start();
                    }

                    @Override
                    public void onPlayIng(int time) {
                        tvPlayTime.setText(voiceSecond + "”");
                        // time is measured against the clip length in whole seconds. For example,
                        // voiceSecond 5 and time 5 give 0, so the animation stops, the icon resets
                        // to its still frame and the player is released.
                        if (voiceSecond - time <= 0) {
                            if (animation != null)
                                animation.stop();
                            if (voiceAnim != null) {
                                if (!isLeft)
                                    voiceAnim.setBackgroundResource(R.mipmap.im_me_play_3);
                                else
                                    voiceAnim.setBackgroundResource(R.mipmap.im_other_play_3);
                            }
                            net.belrobex.library.media.MediaManager.release();
                        }
                    }

                    @Override
                    public void onStop() {
                        // A stop only restores the length label and the still icon. Unlike the
                        // end-of-clip path in onPlayIng, it does not call MediaManager.release.
                        tvPlayTime.setText(voiceSecond + "”");
                        if (animation != null)
                            animation.stop();
                        if (voiceAnim != null) {
                            if (!isLeft)
                                voiceAnim.setBackgroundResource(R.mipmap.im_me_play_3);
                            else
                                voiceAnim.setBackgroundResource(R.mipmap.im_other_play_3);
                        }
                    }

                    @Override
                    public void onError() {
                        tvPlayTime.setText(voiceSecond + "”");
                        if (animation != null)
                            animation.stop();
                        if (voiceAnim != null) {
                            if (!isLeft)
                                voiceAnim.setBackgroundResource(R.mipmap.im_me_play_3);
                            else
                                voiceAnim.setBackgroundResource(R.mipmap.im_other_play_3);
                        }
                    }
                });

            }

            @Override
            public void checkImage(List<ImageEntity> list) {
                CheckAtlasActivity.startCheckAtlas(ChatListActivity.this, list, 0, false);
            }

            @Override
            public void messageListener(int position, final EMMessage emMessage) {
                // Attaches the status callback on a new thread. Each result is applied through
                // runOnUiThread, so the message status changes on the main thread whatever thread
                // reports it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        emMessage.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        emMessage.setStatus(EMMessage.Status.SUCCESS);
                                    }
                                });
                            }

                            @Override
                            public void onError(int i, String s) {
                                // A failed send logs the SDK error code and text before the
                                // message is marked FAIL.
                                LogUtils.getInstance().info("=====>>>i:" + i + "    msg:" + s);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        emMessage.setStatus(EMMessage.Status.FAIL);
                                    }
                                });
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                }).start();
            }

            @Override
            public void messageError(final int position, final EMMessage message) {
                MessageErrorDialog messageErrorDialog = new MessageErrorDialog(ChatListActivity.this);
                messageErrorDialog.showMessageError(new MessageErrorDialog.OnMessageErrorListener() {
                    @Override
                    public void onRepeat() {
                        // Retry stops any playback, removes the failed row at its old position and
                        // sends the same EMMessage again. Because sendMessage appends a new row at
                        // the end, the retried message moves to the bottom of the list.
                        net.belrobex.library.media.MediaManager.release();
                        chatMessageAdapter.removeItem(position);
                        sendMessage(message);
                    }

                    @Override
                    public void onDelete() {
                        // Delete removes the message from local conversation storage by its id and
                        // then drops the row, using the position captured when the dialog was
                        // opened.
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
                        conversation.removeMessage(message.getMsgId());
                        net.belrobex.library.media.MediaManager.release();
                        chatMessageAdapter.removeItem(position);
                    }
                });
            }

            @Override
            public void messageProgress() {
                // Progress reports do not refresh the list at once. Each one queues a single
                // refresh one second later.
                handler.sendEmptyMessageDelayed(RESH_LIST, 1000);
            }
        });

        initVoice();
        // Opening the chat clears every notification posted through NotificationUtils.
        NotificationUtils.cancelAll(this);

        // Only pulling from the top is enabled, and it is used to load older messages above the
        // current first row.
        pullListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Loads up to 20 older messages on the UI thread. The refresh indicator closes 500
                // ms later, whether or not anything was found.
                fetchHistoryMessages(20);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });

        chatView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch listener returns false so the list still receives the event and
                // scrolls, while every touch also closes the keyboard and both panels.
                KeyBoardUtils.getInstance().closeKeyBord(ChatListActivity.this, edContent);
                linFace.setVisibility(View.GONE);
                gridOther.setVisibility(View.GONE);
                return false;
            }
        });
    }

    @Override
    public void business() {
        // emojiNameList is read from R.array.emoji_name and fills listFacesName. emojiImgList is read
        // from R.array.emoji_img and fills listFaces. Both must be loaded before initEmoji runs.
        emojiNameList = getResources().getStringArray(R.array.emoji_name);
        emojiImgList = getResources().getStringArray(R.array.emoji_img);
        // The standard emoji set is built first, so the face panel opens on that tab until the
        // user switches type.
        initEmoji();
        /**
         *  @描述：拍照与相机
         */
        MsgOtherAdapter msgOtherAdapter = new MsgOtherAdapter(this);
        MsgOtherEntity msgOtherEntity = new MsgOtherEntity();
        msgOtherEntity.setImg(R.drawable.common_msg_photo);
        msgOtherEntity.setName(getString(R.string.im_photo));
        msgOtherAdapter.addObject(msgOtherEntity);
        MsgOtherEntity camearOtherEntity = new MsgOtherEntity();
        camearOtherEntity.setImg(R.drawable.common_msg_camear);
        camearOtherEntity.setName(getString(R.string.im_camear));
        msgOtherAdapter.addObject(camearOtherEntity);
        gridOther.setAdapter(msgOtherAdapter);
        gridOther.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /**
                 *  @描述：选择相册
                 */
                if (position == 0) {
                    // On API 23 and above the permission helper is asked first, and a refusal only
                    // shows a toast. Below 23 the launch is tried directly and any exception
                    // becomes the same toast.
                    if (AppUtils.getBuildLevel() >= 23) {
                        if (PermissionsUtils.getInstance().sdReadAndWrite(ChatListActivity.this)) {
                            // Code 90004 is also the event type handled in event(), which is how
                            // the picked image reaches sendImage.
                            SelectImageActivity.startSelectImage(ChatListActivity.this, 1, false, 90004);
                        } else {
                            ToastUtils.showToast(getString(R.string.sd_write));
                        }
                    } else {
                        try {
                            SelectImageActivity.startSelectImage(ChatListActivity.this, 1, false, 90004);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getString(R.string.sd_write));
                        }
                    }
                }
                /**
                 *  @描述：开启手机拍照
                 */
                else if (position == 1) {
                    if (AppUtils.getBuildLevel() >= 23) {
                        if (PermissionsUtils.getInstance().checkCamera(ChatListActivity.this)) {
                            // The file name comes from the current time in milliseconds, so two
                            // shots in the same millisecond would share one path. The path is
                            // stored in fileImgPath before the camera starts so onActivityResult
                            // can send it.
                            fileImgPath = FileManagerUtils.getInstance().getImgFolder() + System.currentTimeMillis() + ".jpg";
                            AppUtils.letCamera(ChatListActivity.this, fileImgPath, REQUEST_CODE);
                        } else {
                            ToastUtils.showToast(getString(R.string.none_camera));
                        }
                    } else {
                        try {
                            fileImgPath = FileManagerUtils.getInstance().getImgFolder() + System.currentTimeMillis() + ".jpg";
                            AppUtils.letCamera(ChatListActivity.this, fileImgPath, REQUEST_CODE);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(getString(R.string.none_camera));
                        }
                    }
                }
            }
        });

        /**
         *  @描述：大表情切换
         */
        faceType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The standard tab rebuilds the emoji pages. The other three tabs call initCustom
                // with 1, 2 or 3, which picks one sticker array pair in customFace.
                if (checkedId == R.id.faceEmoji) {
                    initEmoji();
                } else if (checkedId == R.id.faceYouBao) {
                    initCustom(1);
                } else if (checkedId == R.id.faceYabao) {
                    initCustom(2);
                } else if (checkedId == R.id.newYear) {
                    initCustom(3);
                }
            }
        });

        // Stored history is loaded and marked read before the live listener is registered, so
        // stored messages fill the list first and new ones are appended after them.
        getAllMessage();
        unreadReset();
        getMessage();
        // Posts event type 90005 on the app event bus once the screen has been set up.
        EventBusUtils.getInstance().sendEventBus(90005);
    }

    /**
     *  @描述：初始化：录音
     */
    private void initVoice() {
        // The audio manager writes into the app's audio folder. Its wellPrepared callback is
        // forwarded to mhandler as MSG_AUDIO_PREPARED, so the recording dialog and counting thread
        // start from the main thread.
        mDialogManager = new DialogManager(this);
        String dir = FileManagerUtils.getInstance().getAudioFolder();
        mAudioManager = AudioManager.getInstance(dir);
        mAudioManager.setOnAudioStageListener(new AudioManager.AudioStageListener() {
            @Override
            public void wellPrepared() {
                mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
            }
        });
        btnRecord.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (AppUtils.getBuildLevel() >= 23) {
                    if (PermissionsUtils.checkAudioPermission(ChatListActivity.this)) {
                        mReady = true;
                        mAudioManager.prepareAudio();
                    } else {
                        ToastUtils.showToast(R.string.setting_audio_permission);
                    }
                } else {
                    try {
                        mReady = true;
                        mAudioManager.prepareAudio();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ToastUtils.showToast(R.string.setting_audio_permission);
                    }
                }
                return false;
            }
        });
        btnRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                int x = (int) event.getX();
                int y = (int) event.getY();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // At ACTION_DOWN isRecording is still false, so changeState only restyles
                        // the button and shows no countdown until the recorder reports it is
                        // ready.
                        changeState(STATE_RECORDING);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Moves are ignored until MSG_AUDIO_PREPARED has set isRecording. After
                        // that, leaving the button zone switches to the cancel state and coming
                        // back restores recording.
                        if (isRecording) {
                            if (wantToCancel(x, y)) {
                                changeState(STATE_WANT_TO_CANCEL);
                            } else {
                                changeState(STATE_RECORDING);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!mReady) {
                            reset();
                            break;
                        }
                        // Release outcomes, by mTime: at 0.8 the clip is too short, so it is
                        // cancelled and the dialog closes after 1300 ms. At 12.3 in the recording
                        // state it is sent as 12 seconds. In the cancel state it is discarded. At
                        // 60 or more no branch matches, because MSG_TIME_NO has already sent it,
                        // so only reset runs.
                        if (!isRecording || mTime < 1.0f) {
                            mDialogManager.tooShort();
                            mAudioManager.cancel();
                            mhandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);
                        } else if (mCurrentState == STATE_RECORDING && mTime < 60) {  //录音
                            mAudioManager.release();
                            // The recorder is released before its file path is read and sent. The
                            // cast truncates, so 12.9 seconds is sent as 12.
                            sendVoice(mAudioManager.getCurrentFilePath(), (int) mTime);
                            mDialogManager.dimissDialog();
                        } else if (mCurrentState == STATE_WANT_TO_CANCEL && mTime < 60) {  //取消录音
                            mAudioManager.cancel();
                            mDialogManager.dimissDialog();
                        }
                        // Every release path that gets past the mReady check ends here, which
                        // stops the counting thread and disarms the next tap.
                        reset();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     *  @描述：重置
     */
    private void reset() {
        // Clearing isRecording ends the loop in mGetVoiceLevelRunnable at its next check, and
        // clearing mReady makes a later plain tap fall into the early reset branch.
        timeOver = false;
        isRecording = false;
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
    }

    /**
     *  @描述：判断按钮范围
     */
    private boolean wantToCancel(int x, int y) {
        // The horizontal check has no slack, but the vertical check allows DISTANCE_Y_CANCEL on
        // each side. For example, with a 300 x 120 button, x = -5 cancels, y = -60 cancels because
        // -60 < -50, and y = 150 does not cancel because 150 ≤ 170.
        if (x < 0 || x > btnRecord.getWidth()) {  //超出按钮左右范围
            return true;
        }
        return y < -DISTANCE_Y_CANCEL || y > btnRecord.getHeight() + DISTANCE_Y_CANCEL;
    }

    /**
     *  @描述：改变当前状态
     */
    private void changeState(int state) {
        // Nothing happens when the state is unchanged, so the dialog is only told about
        // transitions, not every move event.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (mCurrentState) {
                case STATE_NORMAL:
                    btnRecord.setBackgroundResource(R.drawable.common_input_bg);
                    btnRecord.setText(R.string.btn_normal);
                    break;
                case STATE_RECORDING:
                    btnRecord.setBackgroundResource(R.drawable.common_recording_btn);
                    btnRecord.setText(R.string.recording);
                    if (isRecording) {
                        // Shows the remaining time. For example, mTime 12.7 gives 60 - 12.7 =
                        // 47.3, which is shown as 47.
                        mDialogManager.recording((int) (60 - mTime));
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    btnRecord.setBackgroundResource(R.drawable.common_recording_btn);
                    btnRecord.setText(R.string.want_to_cancle);
                    mDialogManager.wantToCancel();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.ivLeft) {
            finish();
        } else if (resId == R.id.btnVoice) {  //展开录音布局
            // Voice mode makes the text field INVISIBLE rather than GONE, so the input row keeps
            // its size while btnRecord takes its place.
            btnKeyboard.setVisibility(View.VISIBLE);
            btnVoice.setVisibility(View.GONE);
            edContent.setVisibility(View.INVISIBLE);
            btnRecord.setVisibility(View.VISIBLE);
            gridOther.setVisibility(View.GONE);
            linFace.setVisibility(View.GONE);
            KeyBoardUtils.getInstance().closeKeyBord(this, edContent);
        } else if (resId == R.id.btnKeyboard) {
            btnVoice.setVisibility(View.VISIBLE);
            btnKeyboard.setVisibility(View.GONE);
            edContent.setVisibility(View.VISIBLE);
            btnRecord.setVisibility(View.GONE);
            gridOther.setVisibility(View.GONE);
            linFace.setVisibility(View.GONE);
        } else if (resId == R.id.btnFace) {  //表情
            // The face button forces text-input mode, closes the extras grid and then toggles the
            // emoji panel open or shut.
            KeyBoardUtils.getInstance().closeKeyBord(this, edContent);
            btnVoice.setVisibility(View.VISIBLE);  //展开表情布局
            btnKeyboard.setVisibility(View.GONE);
            edContent.setVisibility(View.VISIBLE);
            btnRecord.setVisibility(View.GONE);
            gridOther.setVisibility(View.GONE);
            if (linFace.getVisibility() == View.VISIBLE)
                linFace.setVisibility(View.GONE);
            else
                linFace.setVisibility(View.VISIBLE);
        } else if (resId == R.id.btnOther) {
            linFace.setVisibility(View.GONE);
            KeyBoardUtils.getInstance().closeKeyBord(this, edContent);
            // The extras grid toggles 100 ms after the keyboard-close request, so the grid changes
            // only after that request has been made.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (gridOther.getVisibility() == View.VISIBLE)
                        gridOther.setVisibility(View.GONE);
                    else
                        gridOther.setVisibility(View.VISIBLE);
                }
            }, 100);

        } else if (resId == R.id.btnSend) {  //发送文字
            // Emptiness is checked on trimmed text, but the untrimmed text is sent. For example, "
            // hi " goes out with its spaces, while "   " only shows a toast.
            if (!TextUtils.isEmpty(edContent.getText().toString().trim())) {
                sendTextMessage(edContent.getText().toString());
                edContent.setText("");
            } else {
                ToastUtils.showToast(getString(R.string.chat_message_null));
            }
        }
    }

    @Override
    public void event(EventBusEntity eventBusEntity) {
        super.event(eventBusEntity);
        // Handles the album result tied to request code 90004. Only the first picked image is
        // sent, and an empty or null list sends nothing.
        if (eventBusEntity.getType() == 90004) {  //选择相册
            List<ImageEntity> listSelect = (List<ImageEntity>) eventBusEntity.getObject();
            if (listSelect != null && listSelect.size() > 0) {
                String fileImgPath = listSelect.get(0).getImgUrl();
                sendImage(fileImgPath);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the camera request sends the photo. A cancelled shot leaves
        // fileImgPath set but sends nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE:  //相机
                    sendImage(fileImgPath);
                    break;
            }
        }
    }

    /**
     *  @描述：获取历史消息
     */
    private void getAllMessage() {
        try {
            // Any failure while reading the stored conversation is printed and leaves the list as
            // it was.
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            List<EMMessage> messages = conversation.getAllMessages();
            if (messages != null && messages.size() > 0) {
                for (EMMessage message : messages) {
                    // Messages whose sender is the peer become type 1 (received rows), and all
                    // others become type 2 (own rows).
                    if (toChatUsername.equals(message.getFrom()))
                        addMessage(message, 1, false);
                    else
                        addMessage(message, 2, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  @描述：获取一条消息
     */
    private void getMessage() {
        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> list) {
                for (EMMessage message : list) {
                    // Only messages from the current peer are shown. Each accepted message marks
                    // the conversation read again, so the chat being open keeps it from counting
                    // as unread.
                    if (message.getFrom().equals(toChatUsername)) {
                        addMessage(message, 1, false);
                        unreadReset();
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {

            }

            @Override
            public void onMessageRead(List<EMMessage> list) {

            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {

            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {

            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    /**
     *  @描述：更新未读消息
     */
    public void unreadReset() {
        try {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            // Marks the whole stored conversation read. Failures are printed and ignored.
            conversation.markAllMessagesAsRead();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  @描述：添加消息
     */
    public void addMessage(final EMMessage message, final int type, final boolean isPullDown) {  //type 1接收  2发送
        // All list and title work is posted to the main thread, because this method is called from
        // SDK listener callbacks and from the worker thread in sendMessage.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatMessageEntity chatMessageEntity = new ChatMessageEntity();  //消息
                chatMessageEntity.setMessage(message);
                if (type == 1) {
                    try {
                        // A received message carrying from_name sets both the row name and the
                        // screen title, and its own headUrl wins over the HEADIMG extra. If the
                        // attribute lookup throws, the catch leaves the name and head unset for
                        // that row.
                        if (!TextUtils.isEmpty(message.getStringAttribute("from_name"))) {
                            chatMessageEntity.setUsername(message.getStringAttribute("from_name"));
                            tvTitle.setText(message.getStringAttribute("from_name"));
                            if (!TextUtils.isEmpty(message.getStringAttribute("headUrl")))
                                chatMessageEntity.setHeadUrl(message.getStringAttribute("headUrl"));
                            else if (!TextUtils.isEmpty(getIntent().getStringExtra(HEADIMG)))
                                chatMessageEntity.setHeadUrl(getIntent().getStringExtra(HEADIMG));
                        } else {
                            chatMessageEntity.setUsername(getIntent().getStringExtra(NAME));
                            if (!TextUtils.isEmpty(getIntent().getStringExtra(HEADIMG)))
                                chatMessageEntity.setHeadUrl(getIntent().getStringExtra(HEADIMG));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Own messages always take the name and avatar from the FROMNAME and FROMHEAD
                    // extras, never from the message attributes.
                    chatMessageEntity.setUsername(getIntent().getStringExtra(FROMNAME));
                    if (!TextUtils.isEmpty(getIntent().getStringExtra(FROMHEAD)))
                        chatMessageEntity.setHeadUrl(getIntent().getStringExtra(FROMHEAD));
                }

                // Received rows map to the *_TO adapter constants and own rows to the *_FROM
                // constants. Message types other than text, image and voice get no message type
                // set here.
                if (message.getType() == EMMessage.Type.TXT) {  //文字
                    if (type == 1)
                        chatMessageEntity.setMessageType(ChatMessageAdapter.MSG_TEXT_TO);
                    else
                        chatMessageEntity.setMessageType(ChatMessageAdapter.MSG_TEXT_FROM);
                } else if (message.getType() == EMMessage.Type.IMAGE) {  //图片消息
                    if (type == 1)
                        chatMessageEntity.setMessageType(ChatMessageAdapter.MSG_IMG_TO);
                    else
                        chatMessageEntity.setMessageType(ChatMessageAdapter.MSG_IMG_FROM);
                } else if (message.getType() == EMMessage.Type.VOICE) {  //语音消息
                    if (type == 1)
                        chatMessageEntity.setMessageType(ChatMessageAdapter.MSG_VOICE_TO);
                    else
                        chatMessageEntity.setMessageType(ChatMessageAdapter.MSG_VOICE_FROM);
                }
                // Live and newly sent messages are appended and the list scrolls to the last row.
                // Rows loaded by pull-down are inserted at index 0 without scrolling.
                if (!isPullDown) {
                    chatMessageAdapter.addObject(chatMessageEntity);
                    chatView.setSelection(chatMessageAdapter.getCount() - 1);
                } else {
                    chatMessageAdapter.addObject(0, chatMessageEntity);
                }
            }
        });
    }

    /**
     *  @描述：发送消息
     */
    public void sendImage(String imagePath) {  //图片消息
        EMMessage message = EMMessage.createImageSendMessage(imagePath, false, toChatUsername);
        sendMessage(message);
    }

    public void sendTextMessage(String msg) {  //文字消息
        EMMessage message = EMMessage.createTxtSendMessage(msg, toChatUsername);
        sendMessage(message);
    }

    public void sendVoice(String filePath, int length) {  //语音消息
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        sendMessage(message);
    }

    /**
     *  @描述：附加发送方与接收方信息后发送消息
     */
    public void sendMessage(final EMMessage message) {
        // The attributes travel with the message and are what addMessage reads as from_name and
        // headUrl on the receiving side. Empty strings replace missing avatar extras, and
        // nursery_ids comes from the "nurseryId" preference.
        new Thread(new Runnable() {
            @Override
            public void run() {
                message.setAttribute("from_name", getIntent().getStringExtra(FROMNAME));
                message.setAttribute("to_name", getIntent().getStringExtra(NAME));
                message.setAttribute("nursery_ids", PreferencesUtils.getStringValues(ChatListActivity.this, "nurseryId"));
                message.setAttribute("to_head", !TextUtils.isEmpty(getIntent().getStringExtra(HEADIMG)) ? getIntent().getStringExtra(HEADIMG): "");
                message.setAttribute("headUrl", !TextUtils.isEmpty(getIntent().getStringExtra(FROMHEAD)) ? getIntent().getStringExtra(FROMHEAD) : "");
                EMClient.getInstance().chatManager().sendMessage(message);
                EventBusUtils.getInstance().sendEventBus(90009); //通知刷新消息
                // The row is appended only after the send call returns on this worker thread, and
                // addMessage moves the list update to the main thread.
                addMessage(message, 2, false);
            }
        }).start();
    }

    /**
     *  @描述：表情
     */
    private void initEmoji() {
        // Clears the old pages, dots and pager children before building the standard emoji set
        // again.
        views.clear();
        faceDots.removeAllViews();
        faceView.removeAllViews();
        try {
            listFaces = new ArrayList<String>();
            listFacesName = new ArrayList<String>();
            String[] faces = emojiImgList;
            for (int i = 0; i < faces.length; i++) {
                listFaces.add(faces[i]);
            }
            // The delete image is removed from the face list so it never appears as a normal face,
            // and viewPagerItem adds it back as the last cell of each page.
            listFaces.remove("emotion_del_normal.png");

            for (int i = 0; i < emojiNameList.length; i++) {
                listFacesName.add(emojiNameList[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Builds one page and one 16 x 16 dot for each page counted by getPagerCount.
        for (int i = 0; i < getPagerCount(); i++) {
            views.add(viewPagerItem(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(5, 0, 5, 0);
            faceDots.addView(dotsItem(i), params);

        }

        FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
        faceView.setAdapter(mVpAdapter);
        // Needs at least one page, because getChildAt(0) returns null when no dots were added.
        faceDots.getChildAt(0).setSelected(true);
        faceView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selects the dot at the new page index and clears every other dot.
                for (int i = 0; i < mVpAdapter.getCount(); i++) {
                    faceDots.getChildAt(position).setSelected(true);
                    if (position != i) {
                        faceDots.getChildAt(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     *  @描述：表情-每一页
     */
    private View viewPagerItem(int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.common_face_gridview, null);
        GridView gridview = (GridView) layout.findViewById(R.id.chart_face_gv);
        final List<String> subList = new ArrayList<String>();
        // Each page takes 23 entries. For example, with 50 faces, page 1 covers indexes 23 to 46
        // and page 2 covers 46 to 50, which is 4 faces plus the delete cell. The name list is
        // sliced the same way.
        subList.addAll(listFaces.subList(position * (columns * rows - 1),
                (columns * rows - 1) * (position + 1) > listFaces.size() ? listFaces.size() : (columns * rows - 1) * (position + 1)));
        subList.add("emotion_del_normal.png");
        final List<String> listName = new ArrayList<String>();
        listName.addAll(listFacesName.subList(position * (columns * rows - 1),
                (columns * rows - 1) * (position + 1) > listFacesName.size() ? listFacesName.size() : (columns * rows - 1) * (position + 1)));
        listName.add("emotion_del_normal");
        final FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, listName, this);
        gridview.setAdapter(mGvAdapter);
        gridview.setNumColumns(columns);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // The face text is read from the second child of the tapped cell's
                    // LinearLayout, so this depends on the cell layout built by FaceGVAdapter.
                    String str = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
                    String png = mGvAdapter.list.get(position);
                    // The appended delete cell is recognised by its name. Any other cell inserts
                    // its text with the image span.
                    if (!str.contains("emotion_del_normal")) {
                        insert(getFace(str, png));
                    } else {
                        delete();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return gridview;
    }

    /**
     *  @描述：插入
     */
    private void insert(CharSequence text) {
        // A selected range is removed first, and the face is then inserted at the resulting
        // cursor, so the face replaces the selection.
        int iCursorStart = Selection.getSelectionStart(edContent.getText());
        int iCursorEnd = Selection.getSelectionEnd(edContent.getText());
        if (iCursorStart != iCursorEnd) {
            edContent.getText().replace(iCursorStart, iCursorEnd, "");
        }
        int iCursor = Selection.getSelectionEnd(edContent.getText());
        edContent.getText().insert(iCursor, text);
    }

    /**
     *  @描述：删除
     */
    private void delete() {
        // Does nothing on empty text or with the cursor at 0. A selected range is deleted as a
        // whole, and a bare cursor removes either a whole face name or one character.
        if (edContent.getText().length() != 0) {
            int iCursorEnd = Selection.getSelectionEnd(edContent.getText());
            int iCursorStart = Selection.getSelectionStart(edContent.getText());
            if (iCursorEnd > 0) {
                if (iCursorEnd == iCursorStart) {
                    // For example, with text "ab[xy]" and the cursor at 6, isDeletePng returns 4
                    // if "[xy]" is in listFacesName, and all four characters go at once.
                    int strLeng = isDeletePng(iCursorEnd);
                    if (strLeng > 0)
                        edContent.getText().delete(iCursorEnd - strLeng, iCursorEnd);
                    else
                        edContent.getText().delete(iCursorEnd - 1, iCursorEnd);
                } else {
                    edContent.getText().delete(iCursorStart, iCursorEnd);
                }
            }
        }
    }

    /**
     *  @描述：判断是否为表情
     */
    private int isDeletePng(int cursor) {
        int faceLength = 0;
        // Only the text before the cursor is searched. The candidate runs from the last "[" up to
        // the cursor and counts only when it equals a known face name exactly, so a trailing
        // partial name deletes one character.
        String content = edContent.getText().toString().substring(0, cursor);
        int faceStart = getLogoPosition(content);
        if (faceStart < 0)  //光标前没有表情
            return faceLength;
        String st = edContent.getText().toString().substring(faceStart, cursor);
        for (int i = 0; i < listFacesName.size(); i++) {
            if (st.equals(listFacesName.get(i))) {
                faceLength = st.length();
                break;
            }
        }
        return faceLength;
    }

    //显示表情每页下面的管理小圆标
    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.common_dot_image, null);
        ImageView iv = (ImageView) layout.findViewById(R.id.face_dot);
        // The dot's view id is its page index.
        iv.setId(position);
        return iv;
    }


    private int getLogoPosition(String content) {
        // Returns -1 when there is no "[", which isDeletePng treats as "no face before the
        // cursor".
        return content.lastIndexOf("[");
    }

    /**
     *  @描述：插入表情-根据名称和名称获取SpannableStringBuilder
     */
    private SpannableStringBuilder getFace(String str, String png) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {
            // The text is appended before the asset is opened, so if loading fails the plain name
            // is still returned and inserted without an image.
            sb.append(str);
            InputStream is = getAssets().open("face/png/" + png);
            // The image span covers exactly the inserted name, and ImageSpan draws the bitmap in
            // place of those characters.
            sb.setSpan(new ImageSpan(this,
                            BitmapFactory.decodeStream(is)),
                    sb.length() - str.length(), sb.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     *  @描述：根据表情的多少判断可分为多少页
     */
    private int getPagerCount() {
        // Rounds up by 23 faces per page. For example, 50 faces give 50 / 23 = 2 with remainder 4,
        // so 3 pages. 46 faces give exactly 2 pages.
        int count = listFaces.size();
        return count % (columns * rows - 1) == 0 ? count / (columns * rows - 1) :
                count / (columns * rows - 1) + 1;
    }

    /**
     *  @描述：切换表情
     */
    private void initCustom(int type) {
        // Sticker sets always get exactly two pages, whatever the size of their arrays.
        views.clear();
        faceDots.removeAllViews();
        faceView.removeAllViews();
        for (int i = 0; i < 2; i++) {
            views.add(customFace(i, type));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(16, 16);
            params.setMargins(5, 0, 5, 0);
            faceDots.addView(dotsItem(i), params);
        }

        FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
        faceView.setAdapter(mVpAdapter);
        faceDots.getChildAt(0).setSelected(true);
        faceView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mVpAdapter.getCount(); i++) {
                    faceDots.getChildAt(position).setSelected(true);
                    if (position != i) {
                        faceDots.getChildAt(i).setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     *  @描述：自定义表情每一页面
     */
    private View customFace(int page, int type) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.common_face_gridview, null);
        GridView gridview = (GridView) layout.findViewById(R.id.chart_face_gv);
        // Stickers use a 4-column grid instead of the 6 columns of the emoji pages.
        gridview.setNumColumns(4);
        String[] name = null;
        String[] img = null;
        if (type == 1) {
            name = getResources().getStringArray(R.array.youbao_name);
            img = getResources().getStringArray(R.array.youbao_name_img);
        } else if (type == 2) {
            name = getResources().getStringArray(R.array.yabao_name);
            img = getResources().getStringArray(R.array.yabao_name_img);
        } else if (type == 3) {
            name = getResources().getStringArray(R.array.new_year_name);
            img = getResources().getStringArray(R.array.new_year_img);
        }
        final List<String> listName = new ArrayList<String>();
        List<String> listImg = new ArrayList<String>();
        // Each page takes half the array, starting at page * 8. For example, with 16 names, page 0
        // reads indexes 0 to 7 and page 1 reads 8 to 15. The img array is read with the same
        // indexes. A type outside 1 to 3 leaves name null.
        for (int i = 0; i < name.length / 2; i++) {
            listName.add(name[page * 8 + i]);
            listImg.add(img[page * 8 + i]);
        }
        FaceCustomAdapter faceCustomAdapter = new FaceCustomAdapter(this, listName, listImg);
        gridview.setAdapter(faceCustomAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A sticker tap sends the sticker's name as an ordinary text message rather than
                // inserting it into the input.
                sendTextMessage(listName.get(position));
            }
        });
        return gridview;
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops playback and redraws the rows so no voice icon is left in its animated state.
        MediaManager.release();
        chatMessageAdapter.notifyDataSetChanged();
        // Removes the listener registered in getMessage so incoming messages no longer reach this
        // screen's adapter.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any voice clip, and the list refresh redraws the voice icons.
        MediaManager.release();
        chatMessageAdapter.notifyDataSetChanged();
    }

    /**
     *  @描述：录音
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on its own thread until reset clears isRecording. Every 100 ms it adds 0.1 to
            // mTime and posts a voice-level update.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    mTime += 0.1f;
                    mhandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                    // Between 54 and 60 seconds the remaining time is posted on every tick. At 60
                    // or more MSG_TIME_NO is posted on each tick until the handler clears
                    // timeOver.
                    if (mTime > 54 && mTime < 60) {
                        mhandler.sendEmptyMessage(MSG_TIME_REMAIN);
                    } else if (mTime >= 60 && timeOver) {
                        mhandler.sendEmptyMessage(MSG_TIME_NO);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     *  @描述：audio音频专用
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED:  //开启录音监听
                    // Runs once the recorder is ready: it opens the dialog, restarts the clock at
                    // 0, sets the flags the counting thread and touch handler check, and then
                    // starts the counting thread.
                    mDialogManager.showRecordingDialog();
                    mTime = 0;
                    isRecording = true;
                    timeOver = true;
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGE:  //录音
                    // Reads the recorder level scaled to 8 steps and passes it to the dialog.
                    mDialogManager.updateVoiceLevel(mAudioManager.getVoiceLevel(8));
                    break;
                case MSG_TIME_REMAIN:
                    mDialogManager.updateTime((int) (60 - mTime));
                    break;
                case MSG_TIME_NO:
                    // Auto-send at 60 seconds. Clearing timeOver first stops further MSG_TIME_NO
                    // posts, and the later ACTION_UP finds mTime at 60 or more and only resets, so
                    // the clip is not sent twice.
                    timeOver = false;
                    mDialogManager.dimissDialog();
                    mAudioManager.release();
                    sendVoice(mAudioManager.getCurrentFilePath(), (int) mTime);
                    break;
                case MSG_DIALOG_DIMISS:
                    mDialogManager.dimissDialog();
                    break;
            }
        }
    };

    /*       ---------- LOAD MORE ----------       */

    /**
     *  @描述：拉去更多记录
     */
    public void fetchHistoryMessages(int pageSize) {
        // Does nothing when the list is empty, because the oldest row's id is the anchor for
        // loading from the database.
        if (chatMessageAdapter.getCount() > 0) {
            ChatMessageEntity chatMessageEntity = chatMessageAdapter.getItem(0);
            String msgId = chatMessageEntity.getMessage().getMsgId();
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
            List<EMMessage> messages = conversation.loadMoreMsgFromDB(msgId, pageSize);
            if (messages != null && messages.size() > 0) {
                // Rows are inserted at index 0 from the last message to the first, so they keep
                // the order the list was returned in. For example, [m1, m2, m3] inserts m3, then
                // m2, then m1, giving m1, m2, m3 above the old rows.
                for (int i = messages.size() - 1; i >= 0; i--) {
                    EMMessage emMessage = messages.get(i);
                    if (emMessage != null) {
                        if (toChatUsername.equals(emMessage.getFrom()))
                            addMessage(emMessage, 1, true);
                        else
                            addMessage(emMessage, 2, true);
                    }
                }
            }
        }
    }
}
