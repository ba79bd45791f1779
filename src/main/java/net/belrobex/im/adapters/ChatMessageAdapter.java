/*
 * Binds chat entities to list rows: each entity's message type picks one of seven row layouts, a
 * ViewHolder caches that layout's views, and getView fills them from the entity's Hyphenate
 * EMMessage. Text is first rewritten by getMsg into "#[name.png]#" tokens using index-paired
 * resource arrays. getCustom then decides whether a GIF sticker from assets replaces the text, or
 * getContent turns emoji tokens into inline image spans. FROM rows show a status icon and report
 * status through OnMessageListener, TO rows report head taps to OnClickHeadListener, and MSG_INFO
 * rows show group notices built by getMsgInfo. A time header separates messages that are at least
 * fifteen minutes apart.
 */
package net.belrobex.im.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belrobex.im.R;
import net.belrobex.im.emums.ChatType;
import net.belrobex.im.entity.ChatMessageEntity;
import net.belrobex.im.gifImage.GifImageView;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.glide.GlideUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.custom.CircleImageView;

/**
 * Relies on BaseCommAdapter for mContext, inflater and getItem, which every method below uses.
 */
public class ChatMessageAdapter extends BaseCommAdapter<ChatMessageEntity> {
    /**
     * Row type codes returned by getItemViewType; they must stay below getViewTypeCount() (8),
     * because a ListView adapter's types run from 0 to that count minus one. TO types load remote
     * media URLs and have a clickable head area, FROM types load local paths and have a status
     * icon.
     */
    public static final int MSG_TEXT_TO = 1;
    public static final int MSG_IMG_TO = 2;
    public static final int MSG_VOICE_TO = 3;
    public static final int MSG_TEXT_FROM = 4;
    public static final int MSG_IMG_FROM = 5;
    public static final int MSG_VOICE_FROM = 6;
    public static final int MSG_INFO = 7;

    /**
     * Both listeners are optional: each call on them in getView is guarded by a null check, so
     * rows still bind when neither setter has been called.
     */
    private OnMessageListener onMessageListener;
    private OnClickHeadListener onClickHeadListener;
    //名称
    private String []emojiNameList=mContext.getResources().getStringArray(R.array.emoji_name);
    //内容
    private String []emojiImgList=mContext.getResources().getStringArray(R.array.emoji_img);
    /**
     * Each name array pairs by index with the image array after it, so getMsg replaces yabao[i]
     * with yabaoImg[i] plus ".png". Both arrays of a pair need the same length, or the image
     * lookup runs past the end. Field initializers run after super(context), so they read the
     * mContext the base constructor has set.
     */
    private String []yabao=mContext.getResources().getStringArray(R.array.yabao_name);
    private String []yabaoImg=mContext.getResources().getStringArray(R.array.yabao_name_img);
    private String []youbao=mContext.getResources().getStringArray(R.array.youbao_name);
    private String []youbaoImg=mContext.getResources().getStringArray(R.array.youbao_name_img);
    private String []newYear=mContext.getResources().getStringArray(R.array.new_year_name);
    private String []newYearImg=mContext.getResources().getStringArray(R.array.new_year_img);
    public ChatMessageAdapter(Context context) {
        super(context);
    }

    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    public void setOnClickHeadListener(OnClickHeadListener onClickHeadListener) {
        this.onClickHeadListener = onClickHeadListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The type is read first because a ListView only hands back a recycled convertView from a
        // row of the same type, which is what lets the else branch reuse its tag as-is.
        final int type = getItemViewType(position);

        ViewHolder holder;
        // A fresh row inflates the layout for its type and fills only the holder fields that
        // layout has, then stores the holder as the view's tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            switch (type) {
                case MSG_TEXT_TO:
                    convertView = inflater.inflate(R.layout.common_msg_text_to, null);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    holder.headName = (TextView) convertView.findViewById(R.id.headName);
                    holder.headImg = (CircleImageView) convertView.findViewById(R.id.headImg);
                    holder.textMessage = (TextView) convertView.findViewById(R.id.textMessage);
                    holder.gifImg= (GifImageView) convertView.findViewById(R.id.gifImg);
                    holder.rlHead = (RelativeLayout) convertView.findViewById(R.id.rl_head);
                    break;
                case MSG_IMG_TO:
                    convertView = inflater.inflate(R.layout.common_msg_images_to, null);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    holder.headName = (TextView) convertView.findViewById(R.id.headName);
                    holder.headImg = (CircleImageView) convertView.findViewById(R.id.headImg);
                    holder.image = (ImageView) convertView.findViewById(R.id.image);
                    holder.rlHead = (RelativeLayout) convertView.findViewById(R.id.rl_head);

                    break;
                case MSG_VOICE_TO:
                    convertView = inflater.inflate(R.layout.common_msg_voice_to, null);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    holder.headName = (TextView) convertView.findViewById(R.id.headName);
                    holder.headImg = (CircleImageView) convertView.findViewById(R.id.headImg);
                    holder.imPlay = (ImageView) convertView.findViewById(R.id.imPlay);
                    holder.tvVoiceLength = (TextView) convertView.findViewById(R.id.tvVoiceLength);
                    holder.rlPlay = (RelativeLayout) convertView.findViewById(R.id.rlPlay);
                    holder.rlHead = (RelativeLayout) convertView.findViewById(R.id.rl_head);

                    break;
                case MSG_TEXT_FROM:
                    convertView = inflater.inflate(R.layout.common_msg_text_from, null);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    holder.headName = (TextView) convertView.findViewById(R.id.headName);
                    holder.headImg = (CircleImageView) convertView.findViewById(R.id.headImg);
                    holder.textMessage = (TextView) convertView.findViewById(R.id.textMessage);
                    holder.gifImg= (GifImageView) convertView.findViewById(R.id.gifImg);
                    holder.ivLoad = (ImageView) convertView.findViewById(R.id.ivLoad);
                    break;
                case MSG_IMG_FROM:
                    convertView = inflater.inflate(R.layout.common_msg_images_from, null);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    holder.headName = (TextView) convertView.findViewById(R.id.headName);
                    holder.headImg = (CircleImageView) convertView.findViewById(R.id.headImg);
                    holder.image = (ImageView) convertView.findViewById(R.id.image);
                    holder.ivLoad = (ImageView) convertView.findViewById(R.id.ivLoad);

                    break;
                case MSG_VOICE_FROM:
                    convertView = inflater.inflate(R.layout.common_msg_voice_from, null);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    holder.headName = (TextView) convertView.findViewById(R.id.headName);
                    holder.headImg = (CircleImageView) convertView.findViewById(R.id.headImg);
                    holder.imPlay = (ImageView) convertView.findViewById(R.id.imPlay);
                    holder.tvVoiceLength = (TextView) convertView.findViewById(R.id.tvVoiceLength);
                    holder.rlPlay = (RelativeLayout) convertView.findViewById(R.id.rlPlay);
                    holder.ivLoad = (ImageView) convertView.findViewById(R.id.ivLoad);

                    break;
                case MSG_INFO:
                    convertView = inflater.inflate(R.layout.common_msg_info, null);
                    holder.tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
                    holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
                    break;
                // A type outside 1 to 7 inflates nothing, so convertView is still null at setTag;
                // getItemViewType has to return one of the seven codes.
                default:
                    break;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ChatMessageEntity chatMessageEntity = getItem(position);
        // Info rows have no head views, so this block skips them. With a head URL the avatar is
        // loaded and the name hidden. Otherwise the last two characters of the username are shown,
        // e.g. "abcde" shows "de"; names of two characters or fewer are shown whole, and null or
        // empty shows "".
        if (type != MSG_INFO && chatMessageEntity != null) {
            if (!TextUtils.isEmpty(chatMessageEntity.getHeadUrl())) {
                GlideUtils.getInstance().loadImg(mContext, chatMessageEntity.getHeadUrl(), holder.headImg);
                holder.headImg.setVisibility(View.VISIBLE);
                holder.headName.setVisibility(View.GONE);
            } else {
                holder.headImg.setVisibility(View.GONE);
                holder.headName.setVisibility(View.VISIBLE);
                if (chatMessageEntity.getUsername() != null && chatMessageEntity.getUsername().length() > 2) {//目前只要名字大于2位就截取
                    holder.headName.setText(chatMessageEntity.getUsername().substring(chatMessageEntity.getUsername().length() - 2, chatMessageEntity.getUsername().length()));
                } else {
                    holder.headName.setText(TextUtils.isEmpty(chatMessageEntity.getUsername()) ? "" : chatMessageEntity.getUsername());
                }
            }
        }
        // Every branch below casts the body to the class that matches the row type, so an entity's
        // message type has to agree with its body class.
        final EMMessage emMessage = chatMessageEntity.getMessage();
        switch (type) {
            case MSG_TEXT_TO:
            case MSG_TEXT_FROM:
                String text = ((EMTextMessageBody) emMessage.getBody()).getMessage();//获取文字
              // getMsg turns plain emoji and sticker names into "#[...]#" tokens first, so both
              // getCustom and getContent work on the token form.
              String msg=getMsg(text);
                // Sticker text hides the text view and plays a GIF. A failure to find or read the
                // asset is only logged, and the GIF view stays visible.
                if(getCustom(msg)){
                    try {
                        holder.textMessage.setVisibility(View.GONE);
                        holder.gifImg.setVisibility(View.VISIBLE);
                        //获取动然表情的名称
                        int start = msg.indexOf("#[face_") + "#[".length();
                        String png = msg.substring(start, msg.indexOf("]#", start));
                        // The sticker's token is cut out of the message, so other words around it
                        // are not shown, e.g. "#[face_yabao_N.png]#" opens asset
                        // "qyb/face_yabao_N.gif".
                        InputStream is = mContext.getAssets().open("qyb/"+png.replace(".png",".gif"));// 得到输入流
                        holder.gifImg.setBytes(input2byte(is));
                        is.close();
                        holder.gifImg.startAnimation();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    // Ordinary text shows the text view with emoji spans. The GIF view is hidden
                    // so that a recycled sticker row does not keep showing its old animation.
                    holder.textMessage.setText(getContent(msg));
                    holder.textMessage.setVisibility(View.VISIBLE);
                    holder.gifImg.setVisibility(View.GONE);
                }
                break;
            case MSG_IMG_TO:
            case MSG_IMG_FROM:
                //图片消息体
                String url;
                // FROM rows load the local file path and TO rows the remote URL. The click handler
                // captures that same url and passes it to checkImage as a one-item list.
                if (type == MSG_IMG_FROM) {
                    url = ((EMImageMessageBody) emMessage.getBody()).getLocalUrl();
                } else {
                    url = ((EMImageMessageBody) emMessage.getBody()).getRemoteUrl();
                }
                GlideUtils.getInstance().loadImg(mContext, url, holder.image);

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMessageListener != null) {
                            List<ImageEntity> list = new ArrayList<>();
                            list.add(new ImageEntity(url));
                            onMessageListener.checkImage(list);
                        }
                    }
                });
                break;
            case MSG_VOICE_FROM:
            case MSG_VOICE_TO:
                String voiceUrl;
                if (type == MSG_VOICE_FROM) {
                    voiceUrl = ((EMVoiceMessageBody) emMessage.getBody()).getLocalUrl();
                } else {
                    voiceUrl = ((EMVoiceMessageBody) emMessage.getBody()).getRemoteUrl();
                }
                // The length is shown followed by a closing quote mark, e.g. 7 is shown as 7”.
                final int voiceLength = ((EMVoiceMessageBody) emMessage.getBody()).getLength();

                holder.tvVoiceLength.setText(voiceLength + "”");
                // onPlay receives this row's own play icon and length view, so the listener can
                // change exactly the views of the tapped row.
                final ViewHolder holder1 = holder;
                holder.rlPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onMessageListener != null) {
                            onMessageListener.onPlay(holder1.imPlay, holder1.tvVoiceLength, voiceUrl, voiceLength, position, type == MSG_VOICE_TO);
                        }
                    }
                });
                break;
            case MSG_INFO:
                holder.tvInfo.setText(getMsgInfo(chatMessageEntity));
                break;
            default:
                break;
        }

        // A time header appears when this message is at least 15 * 60 * 1000 = 900000 ms after the
        // previous row's message. E.g. with the previous message at 10:00:00, a message at
        // 10:14:59 hides the header and one at 10:15:00 shows it. Row 0 compares against 0, so any
        // real timestamp shows its header.
        long previousTime = 0;
        if (position == 0) {
            previousTime = 0;
        } else {
            previousTime = getItem(position - 1).getMessage().getMsgTime();
        }
        if (emMessage.getMsgTime() - previousTime >= 15 * 60 * 1000) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(TimeUtils.formatDate(new Date(emMessage.getMsgTime()), "yyyy-MM-dd HH:mm"));
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }

        // Only FROM layouts have ivLoad. It shows a spinning loading icon for INPROGRESS, nothing
        // for SUCCESS and a warning icon for FAIL; clearAnimation stops a spin left on a recycled
        // row. messageListener fires on every bind of a FROM row, and messageProgress on every
        // INPROGRESS bind, so both repeat whenever the row is redrawn.
        if (type == MSG_VOICE_FROM || type == MSG_TEXT_FROM || type == MSG_IMG_FROM) {
            if (emMessage.status() == EMMessage.Status.INPROGRESS) {
                holder.ivLoad.setVisibility(View.VISIBLE);
                holder.ivLoad.setImageResource(R.mipmap.im_loading);
                Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.loading_anim);
                anim.setInterpolator(new LinearInterpolator());
                holder.ivLoad.startAnimation(anim);
                if (onMessageListener != null) onMessageListener.messageProgress();
            } else if (emMessage.status() == EMMessage.Status.SUCCESS) {
                holder.ivLoad.setVisibility(View.GONE);
                holder.ivLoad.clearAnimation();
            } else if (emMessage.status() == EMMessage.Status.FAIL) {
                holder.ivLoad.setVisibility(View.VISIBLE);
                holder.ivLoad.setImageResource(R.mipmap.im_warn);
                holder.ivLoad.clearAnimation();
            }
            if (onMessageListener != null) onMessageListener.messageListener(position, emMessage);

            // The status is read when the icon is tapped, not when the row is bound, so
            // messageError fires only if the message is still FAIL at that moment.
            holder.ivLoad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (emMessage.status() == EMMessage.Status.FAIL) {
                        if (onMessageListener != null) onMessageListener.messageError(position, emMessage);
                    }
                }
            });
        }

        // 绑定头像点击事件
        if (type == MSG_VOICE_TO || type == MSG_TEXT_TO || type == MSG_IMG_TO) {
            // Only TO layouts set rlHead, which is why this is limited to TO types; the tap
            // reports the row position.
            holder.rlHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickHeadListener != null) onClickHeadListener.onClick(position);
                }
            });
        }

        return convertView;
    }

    /**
     * Holds one row's views. Each layout fills only its own subset and leaves the rest null:
     * ivLoad exists only for FROM rows, rlHead only for TO rows, and tvInfo only for MSG_INFO.
     */
    public class ViewHolder {
        private TextView tvTime;
        private CircleImageView headImg;
        private TextView headName;
        private TextView textMessage;
        private GifImageView gifImg;
        private ImageView image;
        private ImageView imPlay;
        private TextView tvVoiceLength;
        private ImageView ivLoad;
        private RelativeLayout rlHead;
        private RelativeLayout rlPlay;
        private TextView tvInfo;
    }

    /**
     * Maps stored message types 1 to 7 onto the constants of the same value; any other value is
     * returned as it is.
     */
    @Override
    public int getItemViewType(int position) {
        ChatMessageEntity chatMessageEntity = getItem(position);
        int type = chatMessageEntity.getMessageType();
        switch (type) {
            case 1:
                type = MSG_TEXT_TO;
                break;
            case 2:
                type = MSG_IMG_TO;
                break;
            case 3:
                type = MSG_VOICE_TO;
                break;
            case 4:
                type = MSG_TEXT_FROM;
                break;
            case 5:
                type = MSG_IMG_FROM;
                break;
            case 6:
                type = MSG_VOICE_FROM;
                break;
            case 7:
                type = MSG_INFO;
                break;
            default:
                break;

        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Set to 8 so that the largest code, MSG_INFO = 7, is a valid type index under the
        // 0-to-count-minus-one rule.
        return 8;
    }

    /**
     * getView calls these: messageListener on each FROM-row bind, messageProgress while status is
     * INPROGRESS, messageError when a failed status icon is tapped, onPlay when a voice row is
     * tapped, and checkImage when an image is tapped.
     */
    public interface OnMessageListener {
        public void messageListener(int position, EMMessage emMessage);

        public void messageError(int position, EMMessage emMessage);

        public void messageProgress();

        /**
         * isLeft is true for MSG_VOICE_TO rows.
         */
        public void onPlay(ImageView imPlayAnim, TextView tvVoiceLength, String voice, int voiceLength, int position, boolean isLeft);

        public void checkImage(List<ImageEntity> list);
    }

    public interface OnClickHeadListener {
        public void onClick(int position);
    }


    /**
     * 判断是否展示自定义表情
     */
    private boolean getCustom(String content){
        // True only for the three sticker prefixes. "#[emoji_" tokens stay false so that
        // getContent draws them as spans. A text holding both a sticker and an emoji counts as a
        // sticker.
        boolean isCustom=false;
        if(content.contains("#[face_yabao_")){
            isCustom=true;
        }
        else if(content.contains("#[face_youbao_")){
            isCustom=true;
        }
        else if(content.contains("#[face_xinchun_")){
            isCustom=true;
        }
        else if(content.contains("#[emoji_")){
            isCustom=false;
        }
        return  isCustom;
    }

    /**
     * 将输入流转换成字节流
     */
    public static final byte[] input2byte(InputStream inStream) {
        // Copies the stream in 100-byte chunks until read returns 0 or -1. Any exception is logged
        // and null is returned, and the stream is left open for the caller to close.
        try {
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream();

            byte[] buff = new byte[100];
            int rc = 0;
            while ((rc = inStream.read(buff, 0, 100)) > 0) {
                swapStream.write(buff, 0, rc);
            }
            return swapStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 自定义表情解析收到的字符串，将字符串转化成表情
     */
    private SpannableStringBuilder getContent(String content) {
        // Only "#[emoji_NNN.png]#" tokens with exactly three digits become spans, e.g.
        // "#[emoji_012.png]#" loads asset "face/png/emoji_012.png" over that range. A failure to
        // open or decode an asset is logged, and that token keeps its plain text.
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        String regex = "";
        if (content.contains("#[emoji_")) {
            regex = "(\\#\\[emoji_)\\d{3}(.png\\]\\#)";
        }
        Pattern p = Pattern.compile(regex); // 正则表达式
        Matcher m = p.matcher(content);
        while (m.find()) {
            String tempText = m.group();
            try {
                //获取表情名称
                String png = tempText.substring("#[".length(), tempText.length() - "]#".length());
                InputStream is = mContext.getAssets().open("face/png/" + png);
                Bitmap bitmap=BitmapFactory.decodeStream(is); // 通过InputStream来获取Bitmap对象
                is.close();
                sb.setSpan(new ImageSpan(mContext, bitmap), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bitmap != null) {
                    if (bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb;
    }

    /**
     * 解析成表情识别的字符串
     */
    private String getMsg(String msg){
        // Emoji names are replaced first, then the three sticker sets. Entry i of emojiNameList maps
        // to entry i of emoji_img once "emotion_del_normal.png" has been removed.
        for(int i=0;i<emojiNameList.length;i++){
            // The emoji pass runs before the sticker passes, and each replace works on the result
            // of the previous one. emojiNameList may not be longer than the trimmed image list, or
            // get(i) throws.
            List<String>listEmjoi=getEmjoi();
            msg=msg.replace(emojiNameList[i].toString(),"#[" + listEmjoi.get(i) + "]#");
        }

        // String.replace swaps every occurrence, e.g. two copies of yabao[i] in one message both
        // become "#[" + yabaoImg[i] + ".png]#".
        for(int i=0;i<yabao.length;i++){
            msg=msg.replace(yabao[i],"#[" + yabaoImg[i]+ ".png]#");
        }

        for(int i=0;i<youbao.length;i++){
            msg=msg.replace(youbao[i],"#[" + youbaoImg[i]+ ".png]#");
        }

        for(int i=0;i<newYear.length;i++){
            msg=msg.replace(newYear[i],"#[" + newYearImg[i]+ ".png]#");
        }
        return msg;
    }

    /**
     * 获取表情名称
     */
    private List<String> getEmjoi () {
        // Copies emojiImgList and removes the first "emotion_del_normal.png" entry, which moves
        // each later entry down by one; getMsg relies on that shift to pair names with images by
        // index. If the entry is absent, nothing is removed.
        List<String> listFaces = new ArrayList<>();
        try {
            String[] faces = emojiImgList;
            for (int i = 0; i < faces.length; i++) {
                listFaces.add(faces[i]);
            }
            listFaces.remove("emotion_del_normal.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listFaces;
    }

    /**
     * 获取提示信息
     */
    private String getMsgInfo(ChatMessageEntity chatMessageEntity) {
        // Builds a notice only when the body contains "_SMFlag". The first run of digits is parsed
        // as a ChatType code, e.g. a body whose first digits are 12 gives type 12. The name is a
        // fixed self word for the user's own messages and the username otherwise. Bodies without
        // the flag, JOIN and unmatched codes give "".
        String message = ((EMTextMessageBody) chatMessageEntity.getMessage().getBody()).getMessage();
        String name = "";
        if (chatMessageEntity.isSelf()) {
            name = "您";
        } else {
            name = chatMessageEntity.getUsername();
        }
        StringBuilder sb = new StringBuilder();
        if (message.contains("_SMFlag")) {
            Pattern p = Pattern.compile("\\d+");//截取前面的标识，如：【1】
            Matcher m = p.matcher(message);
            // A flagged body must contain a digit, since group() needs the find to have matched.
            m.find(0);
            int type = Integer.valueOf(m.group());
            if (type == ChatType.CREATE.getType()) {
                // CREATE, KICK_EXIT and INVITE insert the bracketed names from subStr; CREATE also
                // adds a second line warning not to share funds or passwords in the group.
                sb.append(name).append("邀请").append(subStr(message)).append("加入了群聊\n为了安全信息,请勿在群里透露资金和密码相关内容");
            } else if (type == ChatType.EXIT.getType()) {
                sb.append(name).append("退出了群聊");
            } else if (type == ChatType.KICK_EXIT.getType()) {
                sb.append(name).append("将“").append(subStr(message)).append("”移除了群聊");
            } else if (type == ChatType.DISSOLVE.getType()) {
                sb.append(name).append("解散了该群聊");
            } else if (type == ChatType.JOIN.getType()) {

            } else if (type == ChatType.INVITE.getType()) {
                sb.append(name).append("邀请").append(subStr(message)).append("加入了群聊");
            }
        }
        return sb.toString();
    }

    /**
     * Returns the text between the first "[" and the first "]", e.g. "a[b,c]d" gives "b,c". With
     * no "]" the end index is -1 and substring throws.
     */
    public String subStr(String message) {
        String pre = "[";
        String suf = "]";
        return message.substring(message.indexOf(pre) + pre.length(), message.indexOf(suf));
    }
}
