package com.minevex.teacher.view;

import com.minevex.teacher.entitys.AttendanceEntity;
import com.minevex.teacher.entitys.InfantAttendanceEntity;

/**
 * updateAttendance takes the status type with the entity, and its results come through
 * updateSuccess/updateFailed, apart from success/failed.
 */
public interface InfantAttendanceView {
    void getInfantAttendance();

    void success(InfantAttendanceEntity entity);

    void failed(String msg);

    void stopRefreshView();

    void updateAttendance(int type,AttendanceEntity entity);

    void updateSuccess();

    void updateFailed(String msg);

    void showProgress();

    void hideProgress();
}
