/*
 * Lets the user choose which of four home-screen shortcuts exist. loadingData fills the adapter
 * with fixed entries, each given whether the launcher already has a shortcut of that name, and
 * records every row's selection in listSelect as a baseline. On submit, each selected entry that
 * is not yet installed is added and each unselected entry is deleted. The baseline is then reset
 * to the current selections. Submit is refused only when nothing is selected and nothing differs
 * from the baseline.
 */
package com.minevex.teacher.activity.mine;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.school.EventNotificationActivity;
import com.minevex.teacher.activity.school.MyAttendanceActivity;
import com.minevex.teacher.activity.school.SyllabusActivity;
import com.minevex.teacher.adapter.ShortcutsAdapter;
import com.minevex.teacher.entitys.ShortcutsEntity;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.utils.LauncherUtil;
import net.belrobex.library.widget.custom.ToastUtils;

public class ShortcutsActivity extends BaseListActivity<ShortcutsEntity> {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;

    /**
     * Holds each row's selection from load or from the last submit, indexed like the adapter;
     * isUpdate compares against it.
     */
    private List<Boolean> listSelect = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.create_shortcuts));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.submit));
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_shortcuts;
    }

    @Override
    public void itemClick(Object obj, int position) {
    }

    @Override
    public void loadingData() {
        // Each entry receives checkInstall's result for its own display name, so the row reflects
        // whether the launcher already holds that shortcut.
        baseCommAdapter.addObject(new ShortcutsEntity(R.mipmap.short_icon_attendance, R.mipmap.me_shortcuts_attendance,
                getString(R.string.shortcuts_clock), checkInstall(getString(R.string.shortcuts_clock)),
                MyAttendanceActivity.class));
        baseCommAdapter.addObject(new ShortcutsEntity(R.mipmap.short_icon_syllabus, R.mipmap.me_shortcuts_syllabus,
                getString(R.string.shortcuts_syllabus), checkInstall(getString(R.string.shortcuts_syllabus)),
                SyllabusActivity.class));
        baseCommAdapter.addObject(new ShortcutsEntity(R.mipmap.short_icon_class, R.mipmap.me_shortcuts_class,
                getString(R.string.shortcuts_class), checkInstall(getString(R.string.shortcuts_class)),
                MainActivity.class));
        baseCommAdapter.addObject(new ShortcutsEntity(R.mipmap.short_icon_message, R.mipmap.me_shortcuts_message,
                getString(R.string.shortcuts_event), checkInstall(getString(R.string.shortcuts_event)),
                EventNotificationActivity.class));
        // The snapshot is taken after all four rows are added, so listSelect positions line up
        // with adapter positions.
        for (int i = 0; i < baseCommAdapter.getCount(); i++) {
            ShortcutsEntity entity = baseCommAdapter.getItem(i);
            listSelect.add(entity.isSelect());
        }
        // The rows are built locally with no request, so the refresh indicator is stopped at once.
        stopRefreshView();
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:

                // Example: if both previously selected rows are unticked, selectNum is 0 but
                // isUpdate is true, so the loop still runs and deletes both shortcuts.
                if (selectNum() > 0 || isUpdate()) {
                    for (int i = 0; i < baseCommAdapter.getCount(); i++) {
                        final ShortcutsEntity entity = baseCommAdapter.getItem(i);
                        // getResId supplies the icon the launcher shortcut will show.
                        Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(this, entity.getResId());
                        Intent mIntent = new Intent(this, entity.getClassName());
                        // The position extra is chosen by comparing the display name with the same
                        // string resources used at load; a name that matches none leaves the
                        // intent without a position extra.
                        if (entity.getName().equals(getString(R.string.shortcuts_clock))) {
                            mIntent.putExtra("position", 1);
                        } else if (entity.getName().equals(getString(R.string.shortcuts_class))) {
                            mIntent.putExtra("position", 2);
                        } else if (entity.getName().equals(getString(R.string.shortcuts_syllabus))) {
                            mIntent.putExtra("position", 3);
                        } else if (entity.getName().equals(getString(R.string.shortcuts_event))) {
                            mIntent.putExtra("position", 4);
                        }

                        if (entity.isSelect()) {//添加
                            // Adding is skipped when hasInstallShortcut already reports a shortcut
                            // with this name, so repeated submits don't add it again.
                            if (!LauncherUtil.getInstance().hasInstallShortcut(this, entity.getName())) {
                                LauncherUtil.getInstance().addShortcut(this, entity.getName(), mIntent, iconResource, true);
                                // The result is checked one second later rather than at once, and
                                // the success or error toast depends on whether the launcher then
                                // reports the shortcut.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (LauncherUtil.getInstance().hasInstallShortcut(ShortcutsActivity.this, entity.getName())) {
                                            ToastUtils.showToast(getString(R.string.shortcuts_success));
                                        } else {
                                            ToastUtils.showToast(getString(R.string.shortcuts_error));
                                        }
                                    }
                                }, 1000);
                            }
                        } else {//移除
                            // Unselected rows are deleted without first checking that they are
                            // installed.
                            LauncherUtil.getInstance().deleteShortcut(this, entity.getName(), mIntent, false);
                        }
                    }
                    // Rebuilding the baseline from the adapter's current list means a second
                    // submit with no changes and no selections is refused.
                    listSelect.clear();
                    for (ShortcutsEntity entity : ((ShortcutsAdapter) baseCommAdapter).getListData()) {
                        listSelect.add(entity.isSelect());
                    }
                } else {
                    ToastUtils.showToast(getString(R.string.shortcuts_select_null));
                }
                break;
        }
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new ShortcutsAdapter(this);
    }

    /**
     * The lookup uses the display name, the same key used when adding and deleting.
     */
    private boolean checkInstall(String name) {
        return LauncherUtil.getInstance().hasInstallShortcut(this, name);
    }

    /**
     * Counts the rows currently ticked in the adapter.
     */
    private int selectNum() {
        int number = 0;
        for (int i = 0; i < baseCommAdapter.getCount(); i++) {
            ShortcutsEntity entity = baseCommAdapter.getItem(i);
            if (entity.isSelect()) {
                number++;
            }
        }
        return number;
    }

    private boolean isUpdate() {
        boolean isUpdate = false;
        for (int i = 0; i < baseCommAdapter.getCount(); i++) {
            ShortcutsEntity entity = baseCommAdapter.getItem(i);
            // This relies on listSelect having one entry per adapter row, which loadingData's
            // snapshot and the rebuild after submit provide; the loop stops at the first
            // difference.
            if (entity.isSelect() != listSelect.get(i)) {
                isUpdate = true;
                break;
            }
        }
        return isUpdate;
    }
}
