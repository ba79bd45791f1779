/*
 * Declares no request method; versionSuccess carries a VersionEntity and versionFailed a message,
 * with progress hooks.
 */
package com.minevex.teacher.view;

import com.minevex.teacher.entitys.VersionEntity;

public interface VersionView {
    void versionSuccess(VersionEntity entity);

    void versionFailed(String msg);

    void showProgress();

    void hideProgress();
}
