package net.belrobex.library.entitys;

import java.io.Serializable;

/**
 * 类说明: 实体基类; dataMsg 是 paseJson 把纯文本 data 包成的对象 {"dataMsg": "..."}
 */
public class BaseEntity implements Serializable {

    private Object dataMsg;

    public Object getDataMsg() {
        return dataMsg;
    }

    public void setDataMsg(Object dataMsg) {
        this.dataMsg = dataMsg;
    }
}
