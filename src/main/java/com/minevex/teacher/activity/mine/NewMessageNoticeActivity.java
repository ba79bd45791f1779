/*
 * Lets the user turn alerts, sound and vibration for new messages on or off, each kept as an int
 * preference. initView sets every toggle from its stored value and then attaches a listener that
 * writes each change back, so the preference follows the toggle. Reads and writes use the same
 * inverted encoding for all three keys.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.toggle.ToggleButton;

public class NewMessageNoticeActivity extends BaseActivity {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnNewAlerts)
    ToggleButton btnNewAlerts;
    @Bind(R.id.btnVoice)
    ToggleButton btnVoice;
    @Bind(R.id.btnVibration)
    ToggleButton btnVibration;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_new_message_notice;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.new_message_notice));
        //接收新消息通知(0为开启1为关闭)
        if (PreferencesUtils.getIntValues(this, "receiveNewMessage") == 0) {
            btnNewAlerts.setToggleOn();
        } else {
            btnNewAlerts.setToggleOff();
        }
        // The voice key follows the same rule: 0 turns the toggle on and any other value turns it
        // off.
        if (PreferencesUtils.getIntValues(this, "voice") == 0) {
            btnVoice.setToggleOn();
        } else {
            btnVoice.setToggleOff();
        }
        // The vibration setting is stored under the key "shake".
        if (PreferencesUtils.getIntValues(this, "shake") == 0) {
            btnVibration.setToggleOn();
        } else {
            btnVibration.setToggleOff();
        }

        // The listeners are attached after the initial setToggleOn/Off calls, so restoring the
        // state cannot write back to preferences.
        btnNewAlerts.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // On maps to 0 and off maps to 1, matching the read above. Changing only one side
                // would invert the saved setting.
                PreferencesUtils.saveIntValues(NewMessageNoticeActivity.this, "receiveNewMessage", on ? 0 : 1);
            }
        });
        btnVoice.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Same mapping for the voice key.
                PreferencesUtils.saveIntValues(NewMessageNoticeActivity.this, "voice", on ? 0 : 1);
            }
        });
        btnVibration.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Same mapping for the shake key.
                PreferencesUtils.saveIntValues(NewMessageNoticeActivity.this, "shake", on ? 0 : 1);
            }
        });
    }

    @Override
    public void business() {

    }

    /**
     * Only the back icon is wired to this handler, so it needs no view argument.
     */
    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }
}
