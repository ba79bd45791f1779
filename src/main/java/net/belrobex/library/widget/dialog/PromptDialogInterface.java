package net.belrobex.library.widget.dialog;

/**
 * 类说明: 提示框按钮回调; 单按钮提示框的按钮走 rightClickInterface
 */
public interface PromptDialogInterface {

    void leftClickInterface();

    void rightClickInterface();
}
