/*
 * Asks the RecipeAndHealthServiceImpl singleton for a nursery's recipes at the given time string
 * and hands it the stored view; the time value is passed on without parsing or checks.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.RecipeAndHealthServiceImpl;
import com.minevex.teacher.view.RecipeView;

import java.util.HashMap;
import java.util.Map;

public class RecipePresenter {
    private RecipeView recipeView;

    public RecipePresenter(RecipeView recipeView) {
        this.recipeView = recipeView;
    }

    /**
     * 获取食谱
     * @param nurseryId
     * @param time
     */
    public void getRecipeList(String nurseryId, String time) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        params.put("time", time);
        RecipeAndHealthServiceImpl.getInstance().getRecipeList(recipeView, params);
    }
}
