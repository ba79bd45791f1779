package net.belrobex.library.sql.ormlite;

/**
 * 类说明: RxDao 异步操作的回调, 在主线程调用
 */
public interface DbCallBack {

    /**
     * @param results 查询为 List, 修改为 Boolean; 出错时为 null
     */
    void onComplete(Object results);
}
