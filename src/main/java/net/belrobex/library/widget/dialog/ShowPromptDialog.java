/*
 * A prompt dialog with an optional image, an optional title, HTML content and one or two buttons.
 * Each public show variant funnels into the private show, which sets what each part shows, stores
 * the callback and then shows the dialog. The left button and its divider appear only when left
 * text is given. A click on either button dismisses first and then reports left or right to the
 * stored callback, so the same instance can be shown again with a new callback.
 */
package net.belrobex.library.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.minevex.teacher.R;

/**
 * 类说明: 通用提示框; 内容支持 HTML (如 &lt;br/&gt;), flag 为是否可按返回键/点外部关闭,
 * 点按钮先关闭再回调
 */
public class ShowPromptDialog extends Dialog implements View.OnClickListener {

    private ImageView ivImg;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnLeft;
    private TextView btnRight;
    private View divider;
    private PromptDialogInterface promptDialogInterface;

    public ShowPromptDialog(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // Must come before setContentView, since a window feature cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_prompt, null);
        ivImg = (ImageView) view.findViewById(R.id.lib_prompt_img);
        tvTitle = (TextView) view.findViewById(R.id.lib_prompt_title);
        tvContent = (TextView) view.findViewById(R.id.lib_prompt_content);
        btnLeft = (TextView) view.findViewById(R.id.lib_prompt_left);
        btnRight = (TextView) view.findViewById(R.id.lib_prompt_right);
        divider = view.findViewById(R.id.lib_prompt_divider);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            // A transparent background (colour 0) keeps the default window frame from showing
            // around the layout's own background.
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams params = window.getAttributes();
            // The width is 80% of the screen width, so a 1080px screen gives 864px; the height
            // follows the content.
            params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    /**
     * 无图无标题, 单按钮
     */
    public void showNoImgAndTitlePromptSingleBtn(String content, String buttonText, boolean flag, PromptDialogInterface l) {
        // Image res 0 and a null title hide the image and the title, and a null left text hides
        // the left button, so the one button left is the right one and its click goes to
        // rightClickInterface.
        show(0, null, content, null, buttonText, flag, l);
    }

    /**
     * 无图无标题, 左右两个按钮
     */
    public void showNoImgAndTitlePrompt(String content, String leftText, String rightText, boolean flag, PromptDialogInterface l) {
        show(0, null, content, leftText, rightText, flag, l);
    }

    /**
     * 有标题无图, 左右两个按钮
     */
    public void showNoImgPrompt(String title, String content, String leftText, String rightText, boolean flag, PromptDialogInterface l) {
        show(0, title, content, leftText, rightText, flag, l);
    }

    /**
     * 有图无标题, 左右两个按钮
     */
    public void showNoTitlePrompt(int imageRes, String content, String leftText, String rightText, boolean flag, PromptDialogInterface l) {
        show(imageRes, null, content, leftText, rightText, flag, l);
    }

    private void show(int imageRes, String title, String content, String leftText, String rightText,
                      boolean flag, PromptDialogInterface l) {
        // Replaces any earlier callback; with a null l a click only dismisses.
        promptDialogInterface = l;
        if (imageRes != 0) {
            ivImg.setVisibility(View.VISIBLE);
            ivImg.setImageResource(imageRes);
        } else {
            ivImg.setVisibility(View.GONE);
        }
        if (title != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // Content is parsed as HTML, so tags such as <br/> become line breaks; null content
        // becomes empty text.
        tvContent.setText(content == null ? "" : Html.fromHtml(content));
        if (leftText != null) {
            btnLeft.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            btnLeft.setText(leftText);
        } else {
            btnLeft.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }
        // The right button is never hidden here; its text is set in every variant.
        btnRight.setText(rightText);
        // flag controls the back key and touches outside the dialog together.
        setCancelable(flag);
        setCanceledOnTouchOutside(flag);
        show();
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the callback, so a callback that shows this dialog again is not closed
        // straight after.
        dismiss();
        if (promptDialogInterface == null) {
            return;
        }
        // Any click that is not on the left button comes from the right one and goes to
        // rightClickInterface.
        if (v == btnLeft) {
            promptDialogInterface.leftClickInterface();
        } else {
            promptDialogInterface.rightClickInterface();
        }
    }
}
