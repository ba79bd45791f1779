/*
 * ORMLite-mapped row for the table message, with a database-generated int id and seven further
 * columns named after their fields. The no-arg constructor lets ORMLite build instances when it
 * reads rows.
 */
package com.minevex.teacher.entitys;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 本地推送消息; type 见 MessageType (1 公告, 2 排班, 3 直播), status 0 未读 1 已读,
 * messageId 为推送的 fromId
 */
@DatabaseTable(tableName = "message")
public class MessageEntity extends BaseEntity {
    /**
     * id is assigned by the database on create and is distinct from messageId; it stays 0 on a new
     * object until then.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    /**
     * messageId has no unique constraint, so inserting the same value twice yields two rows;
     * avoiding duplicates needs a query before inserting.
     */
    @DatabaseField(columnName = "messageId")
    private String messageId;
    @DatabaseField(columnName = "userId")
    private String userId;
    /**
     * The table does not separate users or classes by itself, so a query that omits userId and
     * classId filters returns every stored row.
     */
    @DatabaseField(columnName = "classId")
    private String classId;
    @DatabaseField(columnName = "type")
    private int type;
    /**
     * status is 0 on any new object, so a message created without calling setStatus is stored with
     * the value 0.
     */
    @DatabaseField(columnName = "status")
    private int status;
    @DatabaseField(columnName = "content")
    private String content;
    /**
     * createTime is stored as text, so ordering by this column sorts character by character, which
     * matches time order only for a fixed-width format.
     */
    @DatabaseField(columnName = "createTime")
    private String createTime;

    /**
     * ORMLite requires this no-arg constructor to create instances on queries.
     */
    public MessageEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
