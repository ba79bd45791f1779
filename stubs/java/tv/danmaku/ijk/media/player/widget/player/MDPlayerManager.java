/*
 * Stand-in for the video player widget (not served): the manager that makes a player in code.
 */
package tv.danmaku.ijk.media.player.widget.player;

import android.content.Context;

/**
 * 播放器管理 (单例)
 */
public class MDPlayerManager {

    private static MDPlayerManager instance;

    public static MDPlayerManager getMDManager() {
        if (instance == null) {
            synchronized (MDPlayerManager.class) {
                if (instance == null) {
                    instance = new MDPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * 新建一个播放器
     */
    public MDPlayer initialize(Context context) {
        return new MDPlayer(context);
    }
}
