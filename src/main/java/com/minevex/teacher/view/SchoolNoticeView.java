/*
 * Two flows: getSchoolNoticeList yields a List of SchoolNoticeEntity through success or a message
 * through failed, while getAgentNews has its own getAgentNewsSuccess with an AgentNewsEntity and
 * getAgentNewsFailed. Progress hooks are declared once.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.AgentNewsEntity;
import com.minevex.teacher.entitys.SchoolNoticeEntity;

import java.util.List;

public interface SchoolNoticeView {

    void getSchoolNoticeList();

    void success(List<SchoolNoticeEntity> list);

    void showProgress();

    void hideProgress();

    void failed(String msg);

    void getAgentNews();

    void getAgentNewsSuccess(AgentNewsEntity entity);

    void getAgentNewsFailed(String msg);
}
