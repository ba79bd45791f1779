/*
 * Shows the school home screen: a cycling banner, a two-column grid of chosen home modules, and a
 * reload panel when the grid is empty. initView wires up the views. business then sends the
 * banner, module and birthday-count requests through the presenter, and its callbacks fill the
 * views. The module tiles come from the local HomeModuleHelper store rather than straight from the
 * response, so reshHomeList rebuilds the grid after a success, a failure or an event. The
 * adapter's select flag is an edit mode: a long press turns it on, and a tap on empty space, a tap
 * on the add tile, or hiding the fragment turns it off.
 */
package com.minevex.teacher.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.activity.school.HomeModuleAllActivity;
import com.minevex.teacher.adapter.SchoolAdapter;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.app.HomeModuleUtils;
import com.minevex.teacher.db.HomeModuleHelper;
import com.minevex.teacher.entitys.BannerEntity;
import com.minevex.teacher.entitys.BirthdayNumEntity;
import com.minevex.teacher.entitys.HomeModuleEntity;
import com.minevex.teacher.entitys.ModuleListEntity;
import com.minevex.teacher.presenter.SchoolFragmentPresenter;
import com.minevex.teacher.view.SchoolView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.bezierlayout.BezierLayout;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.adapter.OnRecyclerEmptyClickListener;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.fragments.BaseFragment;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.adv.ImageCycleView;
import net.belrobex.library.widget.animators.FadeInAnimator;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * @ClassName: SchoolFragment
 * @Description: 园所
 */
public class SchoolFragment extends BaseFragment implements SchoolView {

    @Bind(R.id.bannerView)
    ImageCycleView bannerView;
    @Bind(R.id.homeModule)
    RecyclerView homeModule;
    @Bind(R.id.refresh)
    TwinklingRefreshLayout refresh;
    @Bind(R.id.lineHomeModel)
    LinearLayout lineHomeModel;
    @Bind(R.id.btnReload)
    TextView btnReload;

    /**
     * Holds the banner entities in the same order as the image URLs given to bannerView, so a
     * clicked banner position indexes straight back into this list.
     */
    private List<BannerEntity> listBanner = new ArrayList<>();

    private SchoolAdapter schoolAdapter;

    private SchoolFragmentPresenter schoolFragmentPresenter;

    /**
     * Obtained once in initView and used for the short buzz that marks the start of edit mode.
     */
    private Vibrator vibrator;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_school;
    }

    @Override
    public void initView(View view) {
        schoolFragmentPresenter = new SchoolFragmentPresenter(this);
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        ImageCycleView.Config config = new ImageCycleView.Config()
                .setIndicatorPos(ImageCycleView.INDICATOR_RIGHT)
                .setIndicatorNormalRes(R.mipmap.indicator_normal)
                .setIndicatorSelectRes(R.mipmap.indicator_select)
                .setIndicatorMargin(5)
                .setBottomMargin(10)
                .setRightMargin(12)
                .setPlaceHolder(R.mipmap.big_del)
                .setTime(5000)
                .setCurrentIndex(2)
                .setOnItemClickListener(new ImageCycleView.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position follows the order built in bannerSuccess. A banner with an
                        // empty link URL does nothing when clicked.
                        BannerEntity bannerEntity = listBanner.get(position);
                        if (!TextUtils.isEmpty(bannerEntity.getLinkUrl())) {
                            // The last-but-one flag is true only when websiteId is non-empty and
                            // not "0". For example, "12" gives true, while "" or "0" gives false.
                            WebDetailsActivity.startWebDetails(getActivity(), bannerEntity.getTitle(),
                                    bannerEntity.getLinkUrl(), bannerEntity.getTitle(),
                                    !(TextUtils.isEmpty(bannerEntity.getWebsiteId()) || "0".equals(bannerEntity.getWebsiteId())), true);
                        }
                    }
                });
        bannerView.setConfig(config);

        schoolAdapter = new SchoolAdapter(getActivity());
        // Two columns means tiles fill row by row, so five tiles take three rows.
        homeModule.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        homeModule.setAdapter(schoolAdapter);

        BezierLayout headerView = new BezierLayout(getActivity());
        refresh.setHeaderView(headerView);
        refresh.setPureScrollModeOn();
        refresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onPullDownReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullDownReleasing(refreshLayout, fraction);
                // fraction is 0 once the pull has fully settled. Only then, and only in edit mode,
                // is the adapter told to rebind its tiles.
                if (fraction == 0)
                    if (schoolAdapter.isSelect())
                        schoolAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPullUpReleasing(TwinklingRefreshLayout refreshLayout, float fraction) {
                super.onPullUpReleasing(refreshLayout, fraction);
                // Same rule for a pull at the bottom edge.
                if (fraction == 0)
                    if (schoolAdapter.isSelect())
                        schoolAdapter.notifyDataSetChanged();
            }
        });

        // Tiles fade in and out over 500 ms each, which is what shows when a deleted tile leaves
        // or the add tile returns.
        homeModule.setItemAnimator(new FadeInAnimator());
        homeModule.getItemAnimator().setAddDuration(500);
        homeModule.getItemAnimator().setRemoveDuration(500);
    }

    /**
     * 返回是否不在编辑状态
     */
    public boolean isNotSelect() {
        // Reads the adapter's select flag, which is the grid's edit mode; true means no edit is in
        // progress.
        return !schoolAdapter.isSelect();
    }

    /**
     * 取消编辑状态
     */
    public void setCancelSelect() {
        // Lets code outside this fragment end edit mode.
        schoolAdapter.setSelect(false);
    }

    @Override
    public void business() {
        // The three requests go out back to back. Each result comes back through its own callback
        // below: bannerSuccess, getModuleSuccess or getModuleFailed, and getBirthdaySuccess.
        getBanner();
        getModule();
        getBirthdayNum();
        schoolAdapter.setOnItemListener(new SchoolAdapter.OnItemListener() {
            @Override
            public void onItemClickListener(int position, HomeModuleEntity homeModuleEntity) {
                // A null entity is the add tile that reshHomeList and onDeleteListener append. A
                // real module opens only outside edit mode, so taps made while editing are
                // ignored.
                if (homeModuleEntity != null) {
                    if (!schoolAdapter.isSelect()) {
                        // isLink 1 opens the module's URL in the web page screen. Any other value
                        // maps the module code to an activity class, and a failed lookup or start
                        // is only printed.
                        if (homeModuleEntity.getIsLink() == 1)
                            WebDetailsActivity.startWebDetails(getActivity(), homeModuleEntity.getModuleName(), homeModuleEntity.getLinkUrl());
                        else {
                            try {
                                startActivity(new Intent(getActivity(), HomeModuleUtils.getHomeModel(homeModuleEntity.getModuleCode())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // Leaves edit mode before opening the full module list.
                    schoolAdapter.setSelect(false);
                    //添加
                    startActivity(new Intent(getActivity(), HomeModuleAllActivity.class));
                }
            }


            @Override
            public void onItemLongClickListener(int position, HomeModuleEntity homeModuleEntity) {
                // A 100 ms vibration signals that edit mode is now on.
                vibrator.vibrate(100);
                schoolAdapter.setSelect(true);
            }

            @Override
            public void onDeleteListener(final int position, final HomeModuleEntity homeModuleEntity) {

                // The change touches the adapter, so it is posted to the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (homeModuleEntity != null) {
                            // A delete is refused unless more than one module is selected, so the
                            // last module can never be removed. With 2 selected, the tile goes;
                            // with 1, a toast is shown instead.
                            if (HomeModuleHelper.getInstance(getContext()).findSelect(getContext()).size() > 1) {
                                // The tile is removed from the adapter first. The entity is then
                                // marked with isDelete -1 and saved through the helper.
                                schoolAdapter.removerItem(position);
                                homeModuleEntity.setIsDelete(-1);
                                HomeModuleHelper.getInstance(getActivity()).updateType(homeModuleEntity);

                                // When the helper reports isNoSelect, the list must end with the
                                // add tile. The last-item check keeps it from being appended
                                // twice.
                                if (HomeModuleHelper.getInstance(getActivity()).isNoSelect(getContext())) {
                                    if (schoolAdapter.getItem(schoolAdapter.getItemCount() - 1) != null)
                                        schoolAdapter.addObject(null);
                                }
                            } else {
                                ToastUtils.showToast(getString(R.string.default_number));
                            }
                        }
                    }
                });

            }
        });

        // Tapping the grid outside any tile ends edit mode.
        homeModule.addOnItemTouchListener(new OnRecyclerEmptyClickListener(homeModule) {
            @Override
            public void onEmptyClick() {
                schoolAdapter.setSelect(false);
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Edit mode ends whenever the fragment is hidden or shown again.
        schoolAdapter.setSelect(false);
    }

    public static SchoolFragment newInstance() {
        return new SchoolFragment();
    }

    @Override
    public void onEvent(EventBusEntity eventBusEntity) {
        super.onEvent(eventBusEntity);
        // RESH_HOME_MODULE rebuilds the grid from the store. RESH_UNREAD_NUM only rebinds the
        // existing tiles on the UI thread, so the counts they show can change without a reload.
        switch (eventBusEntity.getType()) {

            case EventBusConfig.RESH_HOME_MODULE: {
                // 刷新首页模块
                reshHomeList();
            }
            break;
            case EventBusConfig.RESH_UNREAD_NUM: {
                // 刷新消息条目
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        schoolAdapter.notifyDataSetChanged();
                    }
                });
            }
            break;
        }
    }

    @Override
    public void getBanner() {
        // The nursery id saved in preferences selects which banners are fetched.
        schoolFragmentPresenter.getBanner(PreferencesUtils.getStringValues(getActivity(), "nurseryId"));
    }

    @Override
    public void bannerSuccess(List<BannerEntity> listData) {
        // The list is emptied before every refill, so repeated responses do not pile up duplicate
        // entities.
        listBanner.clear();
        if (listData != null && listData.size() > 0) {
            listBanner.addAll(listData);
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < listData.size(); i++)
                urls.add(listData.get(i).getImgUrl());
            bannerView.setImageUrl(urls);
            // Cycling starts only when there are two or more images, so a single banner stays
            // still.
            if (urls.size() > 1)
                bannerView.start();
        }

    }

    @Override
    public void failed(String msg) {
        LogUtils.getInstance().info(msg);
    }

    @Override
    public void getModule() {
        schoolFragmentPresenter.getModule(PreferencesUtils.getStringValues(getContext(), "userId"), PreferencesUtils.getStringValues(getContext(), "nurseryId"));
    }

    @Override
    public void getModuleSuccess(ModuleListEntity moduleListEntity) {
        // Only a non-empty module list is saved. The grid is rebuilt from the store either way, so
        // a null or empty response still shows the modules stored earlier.
        if (moduleListEntity != null && moduleListEntity.getModules() != null && moduleListEntity.getModules().size() > 0)
            HomeModuleHelper.getInstance(getActivity()).saveList(getActivity(), moduleListEntity.getModules());
        reshHomeList();
    }

    @Override
    public void getModuleFailed(String msg) {
        LogUtils.getInstance().info(msg);
        // On failure the stored modules are still shown, and an empty store leads to the reload
        // panel.
        reshHomeList();
    }

    @Override
    public void getBirthdayNum() {
        schoolFragmentPresenter.getBirthdayNum(PreferencesUtils.getStringValues(getContext(), "classId"));
    }

    @Override
    public void getBirthdaySuccess(BirthdayNumEntity birthdayNumEntity) {
        // A null entity leaves the adapter's previous count unchanged.
        if (birthdayNumEntity != null)
            schoolAdapter.setBirthdayNum(birthdayNumEntity.getCount());
    }

    @Override
    public void destroy() {
        super.destroy();
        // Stops the banner cycling when the fragment is destroyed.
        bannerView.stop();
    }

    /**
     * 刷新home界面的模块
     */
    public void reshHomeList() {
        // Starts from an empty adapter so a rebuild never duplicates tiles.
        schoolAdapter.clearDatas();
        List<HomeModuleEntity> listSelect = HomeModuleHelper.getInstance(getActivity()).findSelect(getActivity());
        // A null entry is appended as the add tile when isNoSelect is true. For example, 3
        // selected modules become 4 tiles, and the last one opens HomeModuleAllActivity.
        if (HomeModuleHelper.getInstance(getActivity()).isNoSelect(getActivity())) {
            listSelect.add(null);
        }
        schoolAdapter.setDataList(listSelect);

        // Any tile, even the add tile alone, shows the grid. With no tiles, the reload panel
        // appears, and its button resends the module request, whose callbacks call this method
        // again.
        if (schoolAdapter.getItemCount() > 0) {
            lineHomeModel.setVisibility(View.GONE);
            homeModule.setVisibility(View.VISIBLE);
        } else {
            lineHomeModel.setVisibility(View.VISIBLE);
            homeModule.setVisibility(View.GONE);
            btnReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getModule();
                }
            });
        }
    }
}
