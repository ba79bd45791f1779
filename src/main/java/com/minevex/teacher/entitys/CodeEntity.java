/*
 * Holds one String session id, null until setSessionId runs, with no other state or logic.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 验证码会话
 */
public class CodeEntity extends BaseEntity {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
