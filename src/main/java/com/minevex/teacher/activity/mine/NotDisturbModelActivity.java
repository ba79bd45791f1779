/*
 * Lets the user turn a do-not-disturb mode on and pick its start and end times. The on/off flag is
 * a boolean preference and the two times are string preferences. initView restores all three,
 * shows the time rows only while the mode is on, and attaches a toggle listener that saves the
 * flag and shows or hides the rows. Tapping a time label opens a time dialog seeded with the saved
 * value, and the chosen value is saved and shown in the form produced by TimeUtils.getPmTime.
 */
package com.minevex.teacher.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.widget.SelectTimeDialog;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.utils.TimeUtils;
import net.belrobex.library.widget.toggle.ToggleButton;

public class NotDisturbModelActivity extends BaseActivity {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.btnDisturb)
    ToggleButton btnDisturb;
    @Bind(R.id.tvStartTime)
    TextView tvStartTime;
    @Bind(R.id.tvStopTime)
    TextView tvStopTime;
    @Bind(R.id.lineSetting)
    LinearLayout lineSetting;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_not_disturb_model;
    }

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.not_disturb_model));
        // The initial visibility must be set here, because the listener attached below only reacts
        // to later changes.
        if (PreferencesUtils.getBooleanValues(this, "notitoggle")) {
            btnDisturb.setToggleOn();
            lineSetting.setVisibility(View.VISIBLE);
        } else {
            btnDisturb.setToggleOff();
            lineSetting.setVisibility(View.GONE);
        }
        //读取保存的时间
        tvStartTime.setText(TimeUtils.getPmTime(PreferencesUtils.getStringValues(this, "start_time")));
        // Labels show the formatted time, while the preferences keep the raw value returned by the
        // dialog.
        tvStopTime.setText(TimeUtils.getPmTime(PreferencesUtils.getStringValues(this, "end_time")));
        // Attached after the initial state is set, so restoring the toggle does not save the flag
        // again.
        btnDisturb.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // The flag is saved before the rows are shown or hidden, so the stored value
                // matches the toggle on every change.
                PreferencesUtils.saveBooleanValues(NotDisturbModelActivity.this, "notitoggle", on);
                if (on) {
                    lineSetting.setVisibility(View.VISIBLE);
                } else {
                    lineSetting.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void business() {

    }

    @OnClick({R.id.ivLeft, R.id.tvStartTime, R.id.tvStopTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvStartTime:
                // The saved value is passed so the dialog opens at the current setting. Type 1
                // selects the start time and type 2 the end time.
                showSelectTime(1, PreferencesUtils.getStringValues(this, "start_time"));
                break;
            case R.id.tvStopTime:
                showSelectTime(2, PreferencesUtils.getStringValues(this, "end_time"));
                break;
        }
    }

    //1开始时间，2结束时间
    private void showSelectTime(final int type, String time) {
        SelectTimeDialog selectTimeDialog = new SelectTimeDialog(this);
        // The callback updates the label and the preference together, so the two stay in step.
        selectTimeDialog.showSelectTime(null, time, new SelectTimeDialog.OnSelectTimeListener() {
            @Override
            public void onSelectTime(String time) {
                // Any type other than 1 is treated as the end time.
                if (type == 1) {
                    tvStartTime.setText(TimeUtils.getPmTime(time));
                    PreferencesUtils.saveString(NotDisturbModelActivity.this, "start_time", time);
                } else {
                    tvStopTime.setText(TimeUtils.getPmTime(time));
                    PreferencesUtils.saveString(NotDisturbModelActivity.this, "end_time", time);
                }
            }
        });
    }
}
