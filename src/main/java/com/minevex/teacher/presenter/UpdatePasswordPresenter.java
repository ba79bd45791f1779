/*
 * Sends a password change for one user, with the old password, the new password and a platform
 * value, through the user service, which reports the outcome to the view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.UserServiceImpl;
import com.minevex.teacher.view.UpdatePasswordView;

import java.util.HashMap;
import java.util.Map;

public class UpdatePasswordPresenter {

    private UpdatePasswordView updatePasswordView;

    public UpdatePasswordPresenter(UpdatePasswordView updatePasswordView) {
        this.updatePasswordView = updatePasswordView;
    }

    /**
     * 修改密码
     * @param oldPwd  原密码
     * @param newPwd  新密码
     * @param userId  用户Id
     */
    public void updatePassword(String oldPwd, String newPwd, String userId) {
        Map<String,Object> map = new HashMap<>();
        map.put("oldPwd", oldPwd);
        map.put("newPwd", newPwd);
        map.put("userId", userId);
        // The platform is always sent as 1, the same value that the notice confirmation sends.
        map.put("platform", 1);
        UserServiceImpl.getInstance().updatePassword(updatePasswordView, map);

    }

}
