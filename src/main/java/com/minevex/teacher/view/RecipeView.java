/*
 * getRecipeList yields a plain List of RecipeEntity or a failure message; both stopRefreshView and
 * progress show and hide hooks are declared.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.RecipeEntity;

import java.util.List;

public interface RecipeView {
    void getRecipeList();

    void success(List<RecipeEntity> list);

    void failed(String msg);

    void stopRefreshView();

    void showProgress();

    void hideProgress();
}
