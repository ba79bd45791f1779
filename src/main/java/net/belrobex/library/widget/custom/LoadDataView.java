/*
 * Builds in code a centred vertical column of spinner, image, text and a button image, and
 * switches it between a loading state and an image-with-message state. The two public state
 * methods only toggle the spinner and image and set the text. The visibility of the whole view and
 * of the button image is left to the caller.
 */
package net.belrobex.library.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minevex.teacher.R;

/**
 * 类说明: 列表的加载/空数据/失败提示; loading() 显示加载中, loadDataEmptyAndError() 显示图片和文字,
 * 显示与否由调用方 setVisibility 决定; getBtnImg() 是空数据下方的操作按钮 (默认隐藏)
 */
public class LoadDataView extends LinearLayout {

    private ProgressBar progressBar;
    private ImageView ivImg;
    private TextView tvText;
    private ImageView btnImg;

    public LoadDataView(Context context) {
        this(context, null);
    }

    public LoadDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 12dp in pixels, used as the top margin above the text and above the button image.
        int margin = (int) (12 * getResources().getDisplayMetrics().density);

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ivImg = new ImageView(context);
        addView(ivImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvText = new TextView(context);
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvText.setTextColor(getResources().getColor(R.color.lib_text_gray));
        tvText.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = margin;
        addView(tvText, textParams);

        btnImg = new ImageView(context);
        // Stays hidden until the caller fetches it through getBtnImg and shows it.
        btnImg.setVisibility(View.GONE);
        LayoutParams btnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        btnParams.topMargin = margin;
        addView(btnImg, btnParams);

        // Starts in the loading state, so a newly created view shows the spinner and the loading
        // text.
        loading();
    }

    /**
     * 加载中
     */
    public void loading() {
        // btnImg is not touched here, so its visibility stays whatever the caller last set.
        progressBar.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.GONE);
        tvText.setText(R.string.lib_loading);
    }

    /**
     * 空数据或失败: 显示图片和文字
     */
    public void loadDataEmptyAndError(int imageRes, String text) {
        progressBar.setVisibility(View.GONE);
        ivImg.setVisibility(View.VISIBLE);
        // The image and the caller's text replace the spinner and the loading message.
        ivImg.setImageResource(imageRes);
        tvText.setText(text);
    }

    /**
     * 空数据下方的操作按钮
     */
    public ImageView getBtnImg() {
        return btnImg;
    }
}
