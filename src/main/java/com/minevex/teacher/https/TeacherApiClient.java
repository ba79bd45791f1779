/*
 * Supplies the API endpoint by reading the application's root URL once, in the constructor, and
 * returning that stored value afterward.
 */
package com.minevex.teacher.https;

import com.minevex.teacher.app.TeacherApplication;

import net.belrobex.library.https.ApiClient;

public class TeacherApiClient implements ApiClient {

    private String hostname;

    public TeacherApiClient() {
        hostname = TeacherApplication.getInstance().getRootUrl();
    }

    @Override
    public String getApiEndpoint() {
        return hostname;
    }
}
