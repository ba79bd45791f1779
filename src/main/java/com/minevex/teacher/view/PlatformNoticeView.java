/*
 * getPlatformNoticeList yields a plain List of NoticeEntity or a failure message, plus a
 * stopRefreshView hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.NoticeEntity;

import java.util.List;

public interface PlatformNoticeView {

    void getPlatformNoticeList();

    void success(List<NoticeEntity> list);

    void failed(String msg);

    void stopRefreshView();
}
