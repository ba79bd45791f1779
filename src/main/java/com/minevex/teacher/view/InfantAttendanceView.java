package com.minevex.teacher.view;

import com.minevex.teacher.entitys.AttendanceEntity;
import com.minevex.teacher.entitys.InfantAttendanceEntity;

/**
 * updateAttendance takes an int index with the entity, and its results come through
 * updateSuccess/updateFailed, apart from success/failed.
 */
public interface InfantAttendanceView {
    void getInfantAttendance();

    void success(InfantAttendanceEntity entity);

    void failed(String msg);

    void stopRefreshView();

    void updateAttendance(int index,AttendanceEntity entity);

    void updateSuccess();

    void updateFailed(String msg);

    void showProgress();

    void hideProgress();
}
