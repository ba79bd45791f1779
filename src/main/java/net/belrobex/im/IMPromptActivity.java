/*
 * A two-choice prompt screen that the back key cannot leave. The left button posts event 90006 and
 * closes. The right button first exits IM through ImUtils, then posts 90007 and closes.
 */
package net.belrobex.im;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import net.belrobex.im.utils.ImUtils;
import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.eventBus.EventBusUtils;

public class IMPromptActivity extends BaseActivity {

    private TextView tvContent;
    private TextView btnLeft;
    private TextView btnRight;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_im_prompt;
    }

    /**
     * business binds clicks on these views, so they must be looked up here first.
     */
    @Override
    public void initView() {
        tvContent = findViewById(R.id.tvContent);
        btnLeft = findViewById(R.id.btnLeft);
        btnRight = findViewById(R.id.btnRight);
    }

    @Override
    public void business() {
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBusUtils.getInstance().sendEventBus(90006);
                finish();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit call returns before 90007 is posted, so receivers of the event see it
                // afterwards.
                ImUtils.getInstance().ExitIM();
                EventBusUtils.getInstance().sendEventBus(90007);
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back, leaving the buttons as the way out; other keys get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
