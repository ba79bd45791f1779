/*
 * Loads a nursery's school address book: nurseryId goes into a single-entry parameter map that is
 * passed, with the stored view, to the AddressServiceImpl singleton.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.AddressServiceImpl;
import com.minevex.teacher.view.SchoolAddressView;

import java.util.HashMap;
import java.util.Map;

public class SchoolAddressFragmentPresenter {
    private SchoolAddressView schoolAddressView;

    public SchoolAddressFragmentPresenter(SchoolAddressView schoolAddressView) {
        this.schoolAddressView = schoolAddressView;
    }

    /**
     * 获取学校通讯录
     * @param nurseryId
     */
    public void getSchoolAddressList(String nurseryId) {
        Map<String, Object> params = new HashMap<>();
        params.put("nurseryId", nurseryId);
        AddressServiceImpl.getInstance().getSchoolAddressList(schoolAddressView, params);
    }
}
