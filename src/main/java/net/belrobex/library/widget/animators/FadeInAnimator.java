package net.belrobex.library.widget.animators;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 类说明: RecyclerView 的项动画; 新增项淡入, 删除项淡出 (时长用 setAddDuration/setRemoveDuration 设置)
 */
public class FadeInAnimator extends DefaultItemAnimator {

    public FadeInAnimator() {
        super();
    }
}
