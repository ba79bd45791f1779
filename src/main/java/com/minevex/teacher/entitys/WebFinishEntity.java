/*
 * Holds one flag telling whether a web view has reached its last page.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

public class WebFinishEntity extends BaseEntity {

    /**
     * 是否最后一页(true or false)
     */
    private boolean isLastPage;

    /**
     * The accessors follow boolean naming, so the getter is isLastPage and the setter is
     * setLastPage.
     */
    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
