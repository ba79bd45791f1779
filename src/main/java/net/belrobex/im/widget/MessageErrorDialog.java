/*
 * Untitled dialog anchored at the bottom that offers retry, delete or cancel for a message. The
 * constructor inflates the layout and finds the three buttons. showMessageError then binds their
 * clicks to the given listener and shows the dialog, so it must run after construction. Every
 * button dismisses the dialog.
 */
package net.belrobex.im.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.belrobex.im.R;

public class MessageErrorDialog extends Dialog {

    private TextView btnRepeat;
    private TextView btnDelete;
    private TextView btnCancel;

    private Context mContext;

    public MessageErrorDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    /**
     * Binds fresh click handlers on each call, replacing earlier ones. A null listener still lets
     * every button dismiss the dialog. Back presses and outside touches do not close it because
     * cancelable is turned off.
     */
    public void showMessageError(final OnMessageErrorListener onMessageErrorListener) {
        btnRepeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageErrorListener != null) {
                    onMessageErrorListener.onRepeat();
                }
                MessageErrorDialog.this.dismiss();
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageErrorListener != null) {
                    onMessageErrorListener.onDelete();
                }
                MessageErrorDialog.this.dismiss();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageErrorDialog.this.dismiss();
            }
        });
        this.setCancelable(false);
        this.show();
    }


    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_message_error, null);
        btnRepeat = (TextView) view.findViewById(R.id.btnRepeat);
        btnDelete = (TextView) view.findViewById(R.id.btnDelete);
        btnCancel = (TextView) view.findViewById(R.id.btnCancel);
        // Must run before content is added, because requesting a window feature after content is
        // set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent background means only the inflated layout's drawing shows, without the
        // default dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public interface OnMessageErrorListener {
        void onRepeat();

        void onDelete();

    }
}
