/*
 * Declares the class-level and nursery-level contact list requests. Each one POSTs its params map
 * as URL query parameters and emits a Response wrapping its own list entity.
 */
package com.minevex.teacher.https.services;

import com.minevex.teacher.entitys.ClassAddressListEntity;
import com.minevex.teacher.entitys.SchoolAddressListEntity;

import java.util.Map;

import net.belrobex.library.https.Response;

import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

import static com.minevex.teacher.https.HttpClient.CONTACTS_NURSERYLIST;
import static com.minevex.teacher.https.HttpClient.CONTACTS_PARENTSLIST;

public interface AddressService {

    @POST(CONTACTS_PARENTSLIST)
    Observable<Response<ClassAddressListEntity>> getClassAddressList(@QueryMap Map<String, Object> params);

    @POST(CONTACTS_NURSERYLIST)
    Observable<Response<SchoolAddressListEntity>> getSchoolAddressList(@QueryMap Map<String, Object> params);
}
