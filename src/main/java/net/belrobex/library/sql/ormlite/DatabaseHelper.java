/*
 * Opens one app-wide SQLite database through ORMLite, with its name, version and table classes
 * held in static fields. init stores those settings and builds the single helper; getInstance
 * returns it to RxDao and others. onCreate creates each configured table if missing. onUpgrade
 * drops them all and recreates them, so every local row is lost when the version rises.
 */
package net.belrobex.library.sql.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 类说明: 本地数据库 (ORMLite); 应用启动时用 init 指定库名、版本和表, 之后 RxDao 经 getInstance 使用.
 * 升级版本时删掉这些表重建 (表里只有可以重新取得的本地数据)
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Defaults used when getInstance runs before init: this name, version 1 and an empty table
     * list.
     */
    private static String databaseName = "belrobex.db";
    private static int databaseVersion = 1;
    private static Class<?>[] tables = new Class<?>[0];
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    /**
     * 指定库名、版本和表; 要在第一次 getInstance 之前调用
     */
    public static synchronized void init(Context context, String name, int version, Class<?>... tableClasses) {
        databaseName = name;
        databaseVersion = version;
        tables = tableClasses;
        // Building the helper here fixes the settings; because getInstance reuses an existing
        // instance, a later init changes the fields but not the open helper.
        getInstance(context);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Holding the application context keeps the long-lived singleton from keeping an
            // Activity alive.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            for (Class<?> table : tables) {
                TableUtils.createTableIfNotExists(connectionSource, table);
            }
        } catch (SQLException e) {
            // Overridden callbacks cannot throw SQLException, so it is rethrown unchecked and
            // table creation failures are not silently skipped.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            for (Class<?> table : tables) {
                // The true flag ignores errors, so a table that does not exist yet does not stop
                // the upgrade.
                TableUtils.dropTable(connectionSource, table, true);
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }
}
