/*
 * Maps each field onto a column of the ORMLite table home_module, with every column name equal to
 * its field name, so renaming a column must go with a migration or existing rows stop mapping.
 * ORMLite builds instances through the no-arg constructor and fills the fields directly, while app
 * code uses the getters and setters. The database-generated int id is a local row key, separate
 * from the String ids value.
 */
package com.minevex.teacher.entitys;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 首页模块, 服务器返回后按用户和园所存在本地表中;
 * isDelete 0 显示, -1 隐藏; isLink 为 1 时打开 linkUrl
 */
@DatabaseTable(tableName = "home_module")
public class HomeModuleEntity extends BaseEntity {
    /**
     * generatedId = true lets the database assign id when the row is created; until then a new
     * object holds 0.
     */
    @DatabaseField(generatedId = true, columnName = "id")
    private int id;
    /**
     * ids has no unique constraint at the table level, so the same value can appear in several
     * rows, for example once per userId and nurseryId pair.
     */
    @DatabaseField(columnName = "ids")
    private String ids;
    @DatabaseField(columnName = "userId")
    private String userId;
    @DatabaseField(columnName = "nurseryId")
    private String nurseryId;
    @DatabaseField(columnName = "moduleName")
    private String moduleName;
    @DatabaseField(columnName = "moduleCode")
    private int moduleCode;
    @DatabaseField(columnName = "moduleIcon")
    private String moduleIcon;
    @DatabaseField(columnName = "moduleColor")
    private String moduleColor;
    /**
     * moduleSort is a plain int column; ordering by it is left to queries or callers, since the
     * table keeps no order of its own.
     */
    @DatabaseField(columnName = "moduleSort")
    private int moduleSort;
    @DatabaseField(columnName = "description")
    private String description;
    /**
     * isLink and isDelete are int columns, not booleans, so they hold whatever integer the data
     * supplies and readers compare against specific values.
     */
    @DatabaseField(columnName = "isLink")
    private int isLink;
    @DatabaseField(columnName = "linkUrl")
    private String linkUrl;
    @DatabaseField(columnName = "isDelete")
    private int isDelete;

    /**
     * ORMLite needs this no-arg constructor to create objects when it reads rows; removing it
     * breaks queries on this table.
     */
    public HomeModuleEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNurseryId() {
        return nurseryId;
    }

    public void setNurseryId(String nurseryId) {
        this.nurseryId = nurseryId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public int getModuleCode() {
        return moduleCode;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    public String getModuleIcon() {
        return moduleIcon;
    }

    public void setModuleIcon(String moduleIcon) {
        this.moduleIcon = moduleIcon;
    }

    public String getModuleColor() {
        return moduleColor;
    }

    public void setModuleColor(String moduleColor) {
        this.moduleColor = moduleColor;
    }

    public int getModuleSort() {
        return moduleSort;
    }

    public void setModuleSort(int moduleSort) {
        this.moduleSort = moduleSort;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsLink() {
        return isLink;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }
}
