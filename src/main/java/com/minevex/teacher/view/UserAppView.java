/*
 * Two requests with typed results: getUserCount answers through successCount with an
 * AppCountEntity, getAppRank through successRank with an AppRankingListEntity; one failed callback
 * and progress hooks are declared.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.AppCountEntity;
import com.minevex.teacher.entitys.AppRankingListEntity;

public interface UserAppView {
    void getUserCount();

    void successCount(AppCountEntity entity);

    void getAppRank();

    void successRank(AppRankingListEntity entity);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}
