/*
 * getResearchTrain yields a plain List of ResearchTrainEntity or a failure message, plus a
 * stopRefreshView hook.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.ResearchTrainEntity;

import java.util.List;

public interface ResearchTrainView {
    void getResearchTrain();

    void success(List<ResearchTrainEntity> list);

    void failed(String msg);

    void stopRefreshView();
}
