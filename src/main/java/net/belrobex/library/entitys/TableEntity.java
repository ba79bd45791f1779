/*
 * Pairs a tab title with the Fragment shown for that tab; it has no logic of its own and only
 * carries the two values that BaseTableActivity reads.
 */
package net.belrobex.library.entitys;

import android.support.v4.app.Fragment;

/**
 * 类说明: BaseTableActivity 的一个标签: 标题和对应的页面
 */
public class TableEntity {

    private String title;

    private Fragment contentFragment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getContentFragment() {
        return contentFragment;
    }

    public void setContentFragment(Fragment contentFragment) {
        this.contentFragment = contentFragment;
    }
}
