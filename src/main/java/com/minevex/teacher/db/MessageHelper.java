/*
 * Reads and updates locally stored push messages (MessageEntity) through one RxDao, filtering by
 * maps of column to value. Queries combine userId, classId, type, messageId and status. Read
 * methods fetch or count matching rows, and the updateStatus variants load matching rows and set
 * status to 1. getInstance builds the singleton on its first call with that call's context, and
 * subscribe and unsubscribe pass straight through to the DAO.
 */
package com.minevex.teacher.db;

import android.content.Context;

import com.minevex.teacher.entitys.MessageEntity;
import com.minevex.teacher.enums.MessageType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belrobex.library.sql.ormlite.DbCallBack;
import net.belrobex.library.sql.ormlite.RxDao;

/**
 * 本地推送消息表. status 0 未读, 1 已读; type 见 MessageType
 */
public class MessageHelper {
    private static Context mContext;
    private static MessageHelper mInstance;
    private RxDao daoOpe;

    public MessageHelper(Context context) {
        // Table access for MessageEntity; every method below goes through this one DAO.
        daoOpe = new RxDao<>(context, MessageEntity.class);
    }

    /**
     * Only the first call's context builds the DAO; contexts passed later are stored in mContext
     * but do not change the DAO.
     */
    public static MessageHelper getInstance(Context context) {
        mContext = context;
        if (mInstance == null) {
            synchronized (MessageHelper.class) {
                if (mInstance == null) {
                    mInstance = new MessageHelper(context);
                }
            }
        }
        return mInstance;
    }

    public void subscribe() {
        daoOpe.subscribe();
    }

    public void unsubscribe() {
        daoOpe.unsubscribe();
    }

    public void saveMessage(MessageEntity messageEntity) {
        daoOpe.insert(messageEntity);
    }

    /**
     * 异步查询用户在班级下的全部消息, 按时间倒序; 结果在主线程回调
     */
    public void findAll(String userId, String classId, DbCallBack dbCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("classId", classId);
        // Sorts by createTime with false as the order flag, which gives newest first as the doc
        // comment states. The result arrives through dbCallBack rather than as a return value.
        daoOpe.queryAllByOrder(map, "createTime", false, dbCallBack);
    }

    /**
     * Returns the DAO's result for deleting the rows whose id matches.
     */
    public boolean delete(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        return daoOpe.deleteByColumnName(map);
    }

    /**
     * 把一条消息设为已读
     */
    public void updateStatus(int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The matching rows are marked read one at a time in setRead.
        setRead(daoOpe.queryByColumnName(map));
    }

    /**
     * 把某条校园公告的消息设为已读
     * @param ids 公告id (推送的 fromId)
     */
    public void updateStatus(String ids) {
        // Matches on messageId and the NEWS type, whatever the user or class. Every match is
        // marked read, including rows that were already read.
        Map<String, Object> map = new HashMap<>();
        map.put("messageId", ids);
        map.put("type", MessageType.NEWS.getType());
        setRead(daoOpe.queryByColumnName(map));
    }

    /**
     * 把用户在班级下的全部消息设为已读, 完成后在主线程回调
     */
    public void updateStatus(String userId, String classId, DbCallBack dbCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("classId", classId);
        map.put("status", 0);
        // Only unread rows are loaded here. Unlike the other update paths, which write each row
        // separately, this one writes all rows in one batch call and reports completion through
        // dbCallBack.
        List list = daoOpe.queryByColumnName(map);
        for (Object o : list) {
            ((MessageEntity) o).setStatus(1);
        }
        daoOpe.updateForBatch(list, dbCallBack);
    }

    /**
     * 校园公告的阅读状态: 有未读的推送消息时为 0, 否则为 1
     */
    public int getSchoolNoticeState(String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("messageId", ids);
        map.put("type", MessageType.NEWS.getType());
        map.put("status", 0);
        // Returns 0 when at least one unread NEWS row has this messageId, and 1 otherwise, which
        // includes the case where no row exists at all.
        return daoOpe.queryByColumnName(map).size() > 0 ? 0 : 1;
    }

    /**
     * 未读消息数
     */
    public int getUnreadNum(String userId, String classId) {
        return getUnreadNum(userId, classId, 0);
    }

    /**
     * 某类未读消息数; type 为 0 时不区分类型
     */
    public int getUnreadNum(String userId, String classId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("classId", classId);
        map.put("status", 0);
        // A type of 0 leaves the type column out, so every unread row for the user and class is
        // counted; a WORKING_TABLE type counts only those rows.
        if (type != 0) {
            map.put("type", type);
        }
        return daoOpe.queryByColumnName(map).size();
    }

    /**
     * 排班表消息设为已读
     */
    public void updateStatusSchedule(String userId, String classId) {
        updateStatusByType(userId, classId, MessageType.WORKING_TABLE.getType());
    }

    /**
     * 直播消息设为已读
     */
    public void updateStatusLive(String userId, String classId) {
        updateStatusByType(userId, classId, MessageType.LIVE.getType());
    }

    /**
     * Loads only unread rows of one type for the user and class, then marks them read through
     * setRead.
     */
    private void updateStatusByType(String userId, String classId, int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("classId", classId);
        map.put("type", type);
        map.put("status", 0);
        setRead(daoOpe.queryByColumnName(map));
    }

    /**
     * A null list is skipped, and an empty list writes nothing. Each entity is updated with its
     * own DAO call.
     */
    private void setRead(List list) {
        if (list == null) {
            return;
        }
        for (Object o : list) {
            MessageEntity entity = (MessageEntity) o;
            entity.setStatus(1);
            daoOpe.update(entity);
        }
    }
}
