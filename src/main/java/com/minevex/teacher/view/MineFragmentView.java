package com.minevex.teacher.view;

/**
 * updateHeadImage takes a path string, success carries the saved image address and failed a message.
 */
public interface MineFragmentView {
    void updateHeadImage(String path);

    void success(String imgUrl);

    void failed(String msg);

    void showProgress();

    void hideProgress();
}
