/*
 * Marks notices as read for one user by sending their ids and the platform value through the
 * notice service, which reports back to the web details view.
 */
package com.minevex.teacher.presenter;

import com.minevex.teacher.https.services.impl.NoticeServiceImpl;
import com.minevex.teacher.view.WebDetailsView;

import java.util.HashMap;
import java.util.Map;

public class WebDetailsPresenter {

    private WebDetailsView webDetailsView;

    public WebDetailsPresenter(WebDetailsView webDetailsView) {
        this.webDetailsView = webDetailsView;
    }

    /**
     * 列表确认阅读
     */
    public void confirmNotice(String ids, String userId) {
        Map<String,Object> map = new HashMap<>();
        // The ids arrive as a single string and are passed on unchanged.
        map.put("ids", ids);
        map.put("platform", 1);
        map.put("userId", userId);
        NoticeServiceImpl.getInstance().confirmNotice(webDetailsView, map);
    }

}
