/*
 * Fetches two directory lists, one for schools and one for classes, through an AddressService
 * proxy and passes each result or error message to a view callback. getInstance lazily creates a
 * shared instance using double-checked locking. The constructor builds the proxy from the Retrofit
 * setup inherited from TeacherClient. Each fetch method starts its request by subscribing and then
 * returns at once, so the view hears back only later, through success or failed.
 */
package com.minevex.teacher.https.services.impl;

import com.minevex.teacher.entitys.ClassAddressListEntity;
import com.minevex.teacher.entitys.SchoolAddressListEntity;
import com.minevex.teacher.https.TeacherClient;
import com.minevex.teacher.https.services.AddressService;
import com.minevex.teacher.view.ClassAddressView;
import com.minevex.teacher.view.SchoolAddressView;

import java.util.Map;

import rx.functions.Action1;

/**
 * Address Impl
 * Describe: 地址本信息
 */
public class AddressServiceImpl extends TeacherClient {
    /**
     * Shared instance handed out by getInstance; it stays null until the first call.
     */
    private static AddressServiceImpl instance;
    private AddressService addressService;

    public AddressServiceImpl() {
        // The proxy is built once per instance, so every request from this object goes through the
        // same service setup.
        addressService = getRetrofitBuilder().create(AddressService.class);
    }

    public static AddressServiceImpl getInstance() {
        // The first, unlocked check skips the lock once the instance exists. The second check,
        // inside the lock, stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (AddressServiceImpl.class) {
                if (instance == null) {
                    instance = new AddressServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取园所名录列表
     * @param schoolAddressView
     * @param params
     */
    public void getSchoolAddressList(final SchoolAddressView schoolAddressView, Map<String, Object> params) {
        // Subscribing is what starts the request; the params map goes as is to the service method.
        addressService.getSchoolAddressList(params).compose(this.applySchedulers())
                .subscribe(new Action1<SchoolAddressListEntity>() {
                    @Override
                    public void call(SchoolAddressListEntity schoolAddressListEntity) {
                        schoolAddressView.success(schoolAddressListEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The view receives the message of the throwable's cause, not the message
                        // of the throwable itself.
                        schoolAddressView.failed(throwable.getCause().getMessage());
                    }
                });
    }

    /**
     * 获取班级名录列表
     * @param classAddressView
     * @param params
     */
    public void getClassAddressList(final ClassAddressView classAddressView, Map<String, Object> params) {
        addressService.getClassAddressList(params).compose(this.applySchedulers())
                .subscribe(new Action1<ClassAddressListEntity>() {
                    @Override
                    public void call(ClassAddressListEntity classAddressListEntity) {
                        classAddressView.success(classAddressListEntity);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        classAddressView.failed(throwable.getCause().getMessage());
                    }
                });
    }
}
