/*
 * Holds the local database name and version, and registers the tables for HomeModuleEntity and
 * MessageEntity with DatabaseHelper. getInstance returns a lazily created singleton, and init
 * passes the context, name, version and both entity classes to DatabaseHelper.init.
 */
package com.minevex.teacher.db;

import android.content.Context;

import com.minevex.teacher.entitys.HomeModuleEntity;
import com.minevex.teacher.entitys.MessageEntity;

import net.belrobex.library.sql.ormlite.DatabaseHelper;

/**
 * 本地数据库: 库名、版本和表 (首页模块表、消息表), 在 Application 中初始化
 */
public class DatabaseManager {
    private static final String DATABASE_NAME = "teacher.db";
    private static final int DATABASE_VERSION = 1;

    private static DatabaseManager mInstance;

    /**
     * Checks twice, outside and inside the class lock, so the lock is taken only while no instance
     * exists yet.
     */
    public static DatabaseManager getInstance() {
        if (mInstance == null) {
            synchronized (DatabaseManager.class) {
                if (mInstance == null) {
                    mInstance = new DatabaseManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        DatabaseHelper.init(context, DATABASE_NAME, DATABASE_VERSION, HomeModuleEntity.class, MessageEntity.class);
    }
}
