/*
 * Lists the class's students in a pull-to-refresh list and opens a web page with a student's
 * details when the adapter reports one. Students are fetched through InfantRecordPresenter with
 * the class id from preferences, and the answer returns through success or failed from
 * InfantRecordView. Tapping a row does nothing. The detail action comes only from the adapter's
 * StudentInterface callback, which is set in business.
 */
package com.minevex.teacher.activity.school;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.adapter.InfantRecordAdapter;
import com.minevex.teacher.entitys.StudentEntity;
import com.minevex.teacher.entitys.StudentListEntity;
import com.minevex.teacher.https.WebUrl;
import com.minevex.teacher.presenter.InfantRecordPresenter;
import com.minevex.teacher.view.InfantRecordView;

import net.belrobex.library.activity.BaseListActivity;
import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.log.LogUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.pullrefresh.PullToRefreshBase;

/**
 * [class describe：档案]
 */
public class InfantRecordActivity extends BaseListActivity<StudentEntity> implements InfantRecordView {

    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    /**
     * This is created in initView, which must run before getStudentList uses it.
     */
    private InfantRecordPresenter presenter;
    @Override
    public void initView() {
        super.initView();
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.infant_record);
        presenter = new InfantRecordPresenter(this);
    }

    @Override
    public void business() {
        super.business();
        ((InfantRecordAdapter)baseCommAdapter).setOnStudentInterface(new InfantRecordAdapter.StudentInterface() {
            // The details URL is built from the chosen student id and the userId stored in
            // preferences.
            @Override
            public void information(String studentId) {
                //宝贝详情
                WebDetailsActivity.startWebDetails(InfantRecordActivity.this, getString(R.string.sudent_details), WebUrl.getStudentInfo(studentId, PreferencesUtils.getStringValues(InfantRecordActivity.this, "userId")));
            }
        });
    }

    @Override
    public void itemClick(Object item, int position) {
    }

    @Override
    public void loadingData() {
        getStudentList();
    }

    @Override
    public BaseCommAdapter getAdapter() {
        return new InfantRecordAdapter(this);
    }

    @Override
    public PullToRefreshBase.Mode getListViewMode() {
        return PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public void getStudentList() {
        // Reads the id stored under the key classId, so every student of that class is requested.
        presenter.getStudentList(PreferencesUtils.getStringValues(this, "classId"));
    }

    @Override
    public void success(StudentListEntity entity) {
        if (entity != null){
            // Rows are replaced only when the student list is non-empty. A null or empty result
            // keeps what is already shown.
            if (entity.getStudents() != null && entity.getStudents().size() > 0){
                baseCommAdapter.setList(entity.getStudents());
            }
        }
    }

    @Override
    public void failed(String msg) {
        // A failure is only written to the log, and no message is shown on screen.
        LogUtils.getInstance().error(msg);
    }

    @Override
    public void stopRefreshView() {
        super.stopRefreshView();
        // After the base stop, the load view gets the empty-state logo and the student-null
        // message.
        loadView.loadDataEmptyAndError(R.mipmap.nothing_logo, getString(R.string.student_null));
    }

    @OnClick(R.id.ivLeft)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
