/*
 * getLiveNum reports an int through success or a message through failed; no progress hooks.
 */
package com.minevex.teacher.view;

public interface SchoolLivePlayView {

    void getLiveNum();

    void success(int num);

    void failed(String msg);

}
