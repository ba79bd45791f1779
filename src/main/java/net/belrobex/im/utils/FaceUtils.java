/*
 * Converts chat text between readable face names and #[...]# image tokens, and renders emoji
 * tokens as inline images. The constructor loads paired name and image arrays from resources.
 * getMsg swaps each name for the token built from the image at the same index, and getCustom tells
 * sticker tokens apart from plain emoji. getContent turns #[emoji_NNN.png]# tokens back into
 * ImageSpans drawn from the assets folder.
 */
package net.belrobex.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.belrobex.im.R;

/**
 * 表情工具类
 */
public class FaceUtils {

    private Context mContext;

    private String[] emojiNameList;

    private String[] yabao;

    private String[] youbao;

    private String[] yabaoImg;

    private String[] youbaoImg;

    private String[] emojiImgList;

    private String[] newYear;

    private String[] newYearImg;

    /**
     * Each name array is paired index by index with its image array, so the two arrays of a pair
     * must list their entries in the same order.
     */
    public FaceUtils(Context context) {
        this.mContext = context;
        emojiNameList = mContext.getResources().getStringArray(R.array.emoji_name);
        emojiImgList = mContext.getResources().getStringArray(R.array.emoji_img);
        yabao = mContext.getResources().getStringArray(R.array.yabao_name);
        yabaoImg = mContext.getResources().getStringArray(R.array.yabao_name_img);
        youbao = mContext.getResources().getStringArray(R.array.youbao_name);
        youbaoImg = mContext.getResources().getStringArray(R.array.youbao_name_img);
        newYear = mContext.getResources().getStringArray(R.array.new_year_name);
        newYearImg = mContext.getResources().getStringArray(R.array.new_year_img);
    }

    /**
     * True when the text holds a yabao, youbao or xinchun sticker token; text with only emoji
     * tokens, or with no token, gives false.
     */
    public boolean getCustom(String content) {
        boolean isCustom = false;
        if (content.contains("#[face_yabao_")) {
            isCustom = true;
        } else if (content.contains("#[face_youbao_")) {
            isCustom = true;
        } else if (content.contains("#[face_xinchun_")) {
            isCustom = true;
        } else if (content.contains("#[emoji_")) {
            isCustom = false;
        }
        return isCustom;
    }

    public final byte[] input2byte(InputStream inStream) {
        byte[] bs = null;
        try {
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
            byte[] buff = new byte[100];
            int rc = 0;
            // Copies in 100-byte chunks until read returns 0 or -1; the stream is left open for
            // the caller, and any exception yields null.
            while ((rc = inStream.read(buff, 0, 100)) > 0) {
                swapStream.write(buff, 0, rc);
            }
            bs = swapStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return bs;
    }

    public SpannableStringBuilder getContent(String content) {
        SpannableStringBuilder sb = new SpannableStringBuilder(content);
        String regex = "";
        // Only emoji tokens are rendered; the pattern expects three digits, e.g.
        // #[emoji_012.png]#.
        if (content.contains("#[emoji_")) {
            regex = "(\\#\\[emoji_)\\d{3}(.png\\]\\#)";
        }
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        while (m.find()) {
            String tempText = m.group();
            try {
                // Strips the #[ and ]# wrappers, so #[emoji_012.png]# becomes emoji_012.png, which
                // is then opened under assets face/png/.
                String png = tempText.substring("#[".length(), tempText.length() - "]#".length());
                InputStream is = mContext.getAssets().open("face/png/" + png);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                is.close();

                // The span covers the whole token, so the image replaces the token text on
                // display; a failure for one token leaves it as plain text while the loop goes on.
                sb.setSpan(new ImageSpan(mContext, bitmap), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                if (bitmap != null && bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sb;
    }

    /**
     * 获取表情对应结果
     */
    public String getMsg(String msg) {
        // Emoji names are paired with getEmjoi by index. That list drops emotion_del_normal.png,
        // so emojiNameList must line up with emoji_img minus that entry.
        for (int i = 0; i < emojiNameList.length; i++) {
            List<String> listEmjoi = getEmjoi();
            msg = msg.replace(emojiNameList[i].toString(), "#[" + listEmjoi.get(i) + "]#");
        }
        // Sticker image names get .png appended, so sticker name i becomes #[ + yabaoImg[i] +
        // .png]#, while emoji image names are used as they are.
        for (int i = 0; i < yabao.length; i++) {
            msg = msg.replace(yabao[i], "#[" + yabaoImg[i] + ".png]#");
        }
        for (int i = 0; i < youbao.length; i++) {
            msg = msg.replace(youbao[i], "#[" + youbaoImg[i] + ".png]#");
        }
        for (int i = 0; i < newYear.length; i++) {
            msg = msg.replace(newYear[i], "#[" + newYearImg[i] + ".png]#");
        }
        return msg;
    }

    /**
     * 获取表情
     */
    public List<String> getEmjoi() {
        // Built as a copy, so removing the delete-key image leaves emojiImgList intact. remove
        // drops only the first match.
        List<String> listFaces = new ArrayList<String>();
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

}
