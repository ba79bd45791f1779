package net.belrobex.library.widget.wheel;

/**
 * 类说明: 滚轮当前项改变的回调
 */
public interface OnWheelChangedListener {

    /**
     * @param wheel    当前项改变的滚轮
     * @param oldValue 原来的下标
     * @param newValue 新的下标
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
