/*
 * Shows the discovery list for the nurseryId saved in preferences, inside its own layout that has
 * a title bar. getNewModel asks FoundPresenter for the entries, and success puts a non-empty
 * result into the adapter. Tapping an entry opens WebDetailsActivity with a URL built by
 * WebUrl.getFoundUrl from the entry. Failures are logged only.
 */
package com.minevex.teacher.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.adapter.FoundAdapter;
import com.minevex.teacher.entitys.FoundEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.FoundPresenter;
import com.minevex.teacher.view.FoundView;

import java.util.List;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.fragments.BaseListFragment;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;

public class FoundFragment extends BaseListFragment<FoundEntity> implements FoundView {

    private FoundPresenter presenter;
    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // tvTitle comes from fragment_found, the layout this class returns, and its text is set in
        // code here.
        tvTitle.setText(R.string.found);
        presenter = new FoundPresenter(this);
    }

    @Override
    public void itemClick(Object o, int position) {
        FoundEntity foundEntity = (FoundEntity) o;
        if (foundEntity != null) {
            // The name is passed as the page title only when isTitle is exactly 1. Example: an
            // entry with isTitle 1 and a name passes that name, while isTitle 0 or any other value
            // passes an empty string.
            WebDetailsActivity.startWebDetails(getContext(), foundEntity.getIsTitle() == 1 ?
                foundEntity.getName() : "", WebUrl.getFoundUrl(foundEntity.getUrl()), true);
        }
    }

    public static FoundFragment newInstance() {
        return new FoundFragment();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_found;
    }

    @Override
    public void loadingData() {
        getNewModel();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new FoundAdapter(getContext());
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // The empty message reads that nothing has been discovered yet.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, "还没有发现！");
    }

    @Override
    public void getNewModel() {
        presenter.getNewModel(PreferencesUtils.getStringValues(getContext(), "nurseryId"));
    }

    @Override
    public void success(List<FoundEntity> foundEntities) {
        // A null or empty list leaves the adapter untouched, so earlier rows stay.
        if (foundEntities != null && foundEntities.size() > 0) {
            baseCommAdapter.setList(foundEntities);
        }
    }

    @Override
    public void failed(String msg) {
        // The message goes only to the log, so the user sees no toast on failure.
        LogUtils.getInstance().info(msg);
    }
}
