/*
 * Loads recipe lists and health records through a RecipeAndHealthService proxy and hands the
 * results or error messages to the matching view. Both methods pass their parameter map to the
 * proxy unchanged, apply applySchedulers, and subscribe with separate response and error handlers.
 * getInstance provides the single shared instance whose proxy all calls use.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.HealthListEntity;
import com.minevex.teacher.entitys.RecipeEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.RecipeAndHealthService;
import com.minevex.teacher.view.HealthView;
import com.minevex.teacher.view.RecipeView;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class RecipeAndHealthServiceImpl extends TeacherClient {
    private RecipeAndHealthService service = getRetrofitBuilder().create(RecipeAndHealthService.class);
    private static RecipeAndHealthServiceImpl instance;

    private RecipeAndHealthServiceImpl() {
    }

    /**
     * The unlocked null test avoids synchronizing once the instance exists; the locked re-test
     * keeps two first callers from each creating one.
     */
    public static RecipeAndHealthServiceImpl getInstance() {
        if (instance == null) {
            synchronized (RecipeAndHealthServiceImpl.class) {
                if (instance == null) {
                    instance = new RecipeAndHealthServiceImpl();
                }
            }
        }
        return instance;
    }

    public void getRecipeList(final RecipeView recipeView, Map<String, Object> map) {
        // The indicator is raised before the request and lowered in both handlers, after success
        // or failed has been called.
        recipeView.showProgress();
        service.getRecipeList(map)
                .compose(this.<List<RecipeEntity>>applySchedulers())
                .subscribe(new Action1<List<RecipeEntity>>() {
                    @Override
                    public void call(List<RecipeEntity> recipeEntities) {
                        recipeView.success(recipeEntities);
                        recipeView.hideProgress();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        recipeView.failed(throwable.getCause().getMessage());
                        recipeView.hideProgress();
                    }
                });
    }

    public void getHealthList(final HealthView healthView, Map<String, Object> map) {
        // Unlike getRecipeList, this shows no progress and makes no refresh call; the view
        // receives only success or failed.
        service.getHealthList(map)
                .compose(this.<HealthListEntity>applySchedulers())
                .subscribe(new Action1<HealthListEntity>() {
                    @Override
                    public void call(HealthListEntity healthListEntity) {
                        healthView.success(healthListEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The message comes from the throwable's cause, not from the throwable
                        // itself.
                        healthView.failed(throwable.getCause().getMessage());
                    }
                });
    }
}
