/*
 * Asks the address service for a class's contact list, keyed only by classId; the service and the
 * view handle results and errors.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AddressServiceImpl;
import com.minevex.teacher.view.ClassAddressView;

import java.util.HashMap;
import java.util.Map;

public class ClassAddressFragmentPresenter {
    private ClassAddressView classAddressView;

    public ClassAddressFragmentPresenter(ClassAddressView classAddressView) {
        this.classAddressView = classAddressView;
    }

    /**
     * 获取班级通讯录
     * @param classId
     */
    public void getClassAddressList(String classId) {
        Map<String, Object> params = new HashMap<>();
        // classId is not checked; a null value goes into the map as is.
        params.put("classId", classId);
        AddressServiceImpl.getInstance().getClassAddressList(classAddressView, params);
    }
}
