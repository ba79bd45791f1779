/*
 * Wraps an ORMLite Dao for one entity class in boolean- or list-returning calls that catch
 * SQLException. Queries and deletes build their WHERE from a column-to-value map through where().
 * The async overloads run the matching sync method on the RxJava io scheduler, deliver the result
 * to the main thread, and keep the Subscription in a CompositeSubscription, so unsubscribe can
 * drop results that have not arrived yet. Because the sync methods catch SQLException themselves,
 * a callback normally sees their fallback value, such as false or an empty List, rather than null.
 */
package net.belrobex.library.sql.ormlite;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 类说明: 一张表的读写 (ORMLite). 条件 Map 为 列名 -> 值, 多个条件用 and 连接, 值都作为参数传入.
 * 同步方法直接返回结果 (出错时 false / 空 List / null); 带 DbCallBack 的在后台线程执行, 结果回到主线程,
 * unsubscribe() 后还没回来的结果不再回调
 */
public class RxDao<T> {

    private Dao<T, ?> dao;
    /**
     * Holds the pending async Subscriptions so that unsubscribe can cancel all of them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public RxDao(Context context, Class<T> clazz) {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        try {
            // Creating the table here means an entity class works even if it was not listed in
            // DatabaseHelper.init.
            TableUtils.createTableIfNotExists(helper.getConnectionSource(), clazz);
            dao = helper.getDao(clazz);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 开始接收异步结果
     */
    public void subscribe() {
        if (subscriptions.isUnsubscribed()) {
            // A new composite is needed only when the current one has been unsubscribed, since an
            // unsubscribed composite cancels anything added to it at once.
            subscriptions = new CompositeSubscription();
        }
    }

    /**
     * 取消还没回来的异步结果
     */
    public void unsubscribe() {
        // clear() unsubscribes the pending work but leaves the composite open, so later async
        // calls still deliver.
        subscriptions.clear();
    }

    public boolean insert(T entity) {
        try {
            // create returns the number of rows inserted, so anything other than a positive count
            // counts as failure.
            return dao.create(entity) > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在一个事务里插入全部
     */
    public boolean insertForBatch(final List<T> list) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Any exception thrown inside the batch ends it and makes the method return
                    // false; the return value of each create is not checked.
                    for (T entity : list) {
                        dao.create(entity);
                    }
                    return null;
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按 id 更新
     */
    public boolean update(T entity) {
        try {
            // The update matches rows on the entity id; 0 rows updated, such as for an unknown id,
            // gives false.
            return dao.update(entity) > 0;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在一个事务里按 id 更新全部
     */
    public boolean updateForBatch(final List<T> list) {
        try {
            dao.callBatchTasks(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    // Per-row counts are ignored, so entities whose id matches no row still let
                    // the method return true.
                    for (T entity : list) {
                        dao.update(entity);
                    }
                    return null;
                }
            });
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 异步的 updateForBatch, 结果为 Boolean
     */
    public void updateForBatch(final List<T> list, DbCallBack callBack) {
        async(new Callable<Object>() {
            @Override
            public Object call() {
                // The callback receives the Boolean from the sync batch update on the main thread.
                return updateForBatch(list);
            }
        }, callBack);
    }

    /**
     * 删除符合条件的行; 没有出错即为 true
     */
    public boolean deleteByColumnName(Map<String, Object> map) {
        try {
            DeleteBuilder<T, ?> builder = dao.deleteBuilder();
            // With an empty map no WHERE is built, so every row in the table is deleted; the map
            // must not be null.
            if (!map.isEmpty()) {
                where(builder.where(), map);
            }
            builder.delete();
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 符合条件的行, 按 orderColumn 排序
     */
    public List<T> queryAllByOrder(Map<String, Object> map, String orderColumn, boolean ascending) {
        try {
            QueryBuilder<T, ?> builder = dao.queryBuilder();
            // An empty map returns every row, sorted by orderColumn, which must be a real column
            // name.
            if (!map.isEmpty()) {
                where(builder.where(), map);
            }
            return builder.orderBy(orderColumn, ascending).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 异步的 queryAllByOrder, 结果为 List
     */
    public void queryAllByOrder(final Map<String, Object> map, final String orderColumn, final boolean ascending,
                                DbCallBack callBack) {
        async(new Callable<Object>() {
            @Override
            public Object call() {
                return queryAllByOrder(map, orderColumn, ascending);
            }
        }, callBack);
    }

    /**
     * 符合条件的行
     */
    public List<T> queryByColumnName(Map<String, Object> map) {
        try {
            QueryBuilder<T, ?> builder = dao.queryBuilder();
            if (!map.isEmpty()) {
                where(builder.where(), map);
            }
            return builder.query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    /**
     * 异步的 queryByColumnName, 结果为 List
     */
    public void queryByColumnName(final Map<String, Object> map, DbCallBack callBack) {
        async(new Callable<Object>() {
            @Override
            public Object call() {
                return queryByColumnName(map);
            }
        }, callBack);
    }

    /**
     * 符合条件的第一行; 没有时为 null
     */
    public T queryForFirst(Map<String, Object> map) {
        try {
            QueryBuilder<T, ?> builder = dao.queryBuilder();
            if (!map.isEmpty()) {
                where(builder.where(), map);
            }
            // A missing match and a SQL error both return null, so callers cannot tell them apart.
            return builder.queryForFirst();
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 列名 = 值 的条件, 用 and 连接
     */
    private void where(Where<T, ?> where, Map<String, Object> map) throws SQLException {
        // Each entry adds column = ? with the value bound through a SelectArg rather than placed
        // in the SQL text.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            where.eq(entry.getKey(), new SelectArg(entry.getValue()));
        }
        // and(n) joins the last n clauses: for {a:1, b:2} the result is a = ? AND b = ?. A single
        // entry needs no joining.
        if (map.size() > 1) {
            where.and(map.size());
        }
    }

    /**
     * 在 io 线程执行, 结果回到主线程; 出错时为 null
     */
    private void async(Callable<Object> callable, final DbCallBack callBack) {
        // fromCallable runs the work on subscribe, subscribeOn moves it to an io thread, and
        // observeOn sends both outcomes back to the main thread where DbCallBack expects them.
        Subscription subscription = Observable.fromCallable(callable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object results) {
                        callBack.onComplete(results);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // An exception thrown out of the callable is reported as null, which is
                        // different from the sync methods' own fallback values.
                        callBack.onComplete(null);
                    }
                });
        // Adding the Subscription lets unsubscribe cancel it; a result that arrives after that
        // point is not delivered.
        subscriptions.add(subscription);
    }
}
