/*
 * Shows a cancelable dialog aligned to the bottom of the screen, with a text field and a submit
 * button, and passes non-empty input to an OnShowInput callback. Empty input shows a toast
 * instead. Submitting does not dismiss the dialog; closing it is left to the caller or to the user
 * cancelling.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

import net.belrobex.library.widget.custom.ToastUtils;

public class ShowInputDialog extends Dialog {

    private Context mContext;
    private EditText edContent;
    private TextView btnSubmit;

    public ShowInputDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public void showContent(final OnShowInput onShowInput){

        // Each showContent call replaces the submit handler, so only the latest callback receives
        // input.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty checks only the length, so whitespace-only text still counts
                // as input.
                if (!TextUtils.isEmpty(edContent.getText().toString())) {
                    if (onShowInput != null) {
                        onShowInput.onInputData(edContent.getText().toString());
                    }
                } else {

                    ToastUtils.showToast(mContext.getResources().getString(R.string.revert_content));
                }
            }
        });
        setCancelable(true);
        show();
    }


    private void initView(){
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_show_input, null);
        edContent = (EditText) view.findViewById(R.id.edContent);
        btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Bottom gravity pins the dialog window to the lower edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public interface OnShowInput{

        void onInputData(String content);
    }

}
