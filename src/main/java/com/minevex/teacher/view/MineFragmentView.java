package com.minevex.teacher.view;

/**
 * updateHeadImage takes a path string, and both success and failed carry a message.
 */
public interface MineFragmentView {
    void updateHeadImage(String path);

    void success(String msg);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}
