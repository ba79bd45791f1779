/*
 * getMeClass delivers a ClassListEntity through success or a message through failed. clickLike and
 * unClickLike each take a MyClassEntity and report through their own success and failed callbacks,
 * keeping like outcomes apart from list outcomes. Refresh and progress hooks are also declared.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.ClassListEntity;
import com.minevex.teacher.entitys.MyClassEntity;

public interface MeClassFragmentView {

    void getMeClass();

    void clickLike(MyClassEntity entity);

    void clickLikeSuccess();

    void clickLikeFailed(String msg);

    void unClickLike(MyClassEntity entity);

    void unClickLikeSuccess();

    void unClickLikeFailed(String msg);

    void success(ClassListEntity entity);

    void failed(String msg);

    void stopRefreshView();

    void showProgress();

    void hideProgress();
}
