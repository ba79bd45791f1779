/*
 * Three requests, getBanner, getBirthdayNum and getModule, each have a typed success callback: a
 * List of BannerEntity, a BirthdayNumEntity and a ModuleListEntity. Module failures have their own
 * getModuleFailed, separate from the general failed, and progress hooks are declared once.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.BannerEntity;
import com.minevex.teacher.entitys.BirthdayNumEntity;
import com.minevex.teacher.entitys.ModuleListEntity;

import java.util.List;

public interface SchoolView {

    void getBanner();

    void getBirthdayNum();

    void getModule();

    void bannerSuccess(List<BannerEntity> list);

    void getBirthdaySuccess(BirthdayNumEntity entity);

    void getModuleSuccess(ModuleListEntity entity);

    void failed(String msg);

    void showProgress();

    void hideProgress();

    void getModuleFailed(String msg);
}
