/*
 * A plain mutable holder for one wheel entry: the displayed title, an int type and chooseStatus,
 * which ArrayWheelAdapter compares with 1 to pick the highlight colour; the fields start as null
 * and 0.
 */
package net.belrobex.library.widget.wheel;

/**
 * 类说明: 滚轮的一项; title 为显示文字, type 为业务值, chooseStatus 1 为选中 (高亮显示), 0 为未选中
 */
public class CodeItem {

    private String title;
    private int type;
    private int chooseStatus;

    public CodeItem() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getChooseStatus() {
        return chooseStatus;
    }

    public void setChooseStatus(int chooseStatus) {
        this.chooseStatus = chooseStatus;
    }
}
