/*
 * Keeps the home screen module rows for the current user and nursery in a local table through one
 * RxDao bound to HomeModuleEntity. Every query and delete here filters on the userId and nurseryId
 * strings read from preferences at call time, so the scope follows whatever those preferences hold
 * at that moment. saveList merges an incoming list with the stored rows and then replaces the
 * scoped rows with the merged set. findSelect, findAll and isNoSelect read the rows back, and
 * getInstance hands out one shared instance.
 */
package com.minevex.teacher.db;

import android.content.Context;

import com.minevex.teacher.entitys.HomeModuleEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.belrobex.library.sql.ormlite.RxDao;
import net.belrobex.library.utils.PreferencesUtils;

public class HomeModuleHelper {
    private static Context mContext;
    private static HomeModuleHelper mInstance;
    /**
     * Raw RxDao for HomeModuleEntity, so queryForFirst results are cast back to the entity type.
     */
    private RxDao daoOpe;

    /**
     * The constructor is public, so a caller can build a second helper with its own DAO apart from
     * the shared instance.
     */
    public HomeModuleHelper(Context context) {
        daoOpe = new RxDao<>(context, HomeModuleEntity.class);
    }

    /**
     * Creates the instance lazily with double-checked locking. Only the context given on the first
     * call reaches the DAO; later calls return the existing instance.
     */
    public static HomeModuleHelper getInstance(Context context) {
        mContext = context;
        if (mInstance == null) {
            synchronized (HomeModuleHelper.class) {
                if (mInstance == null) {
                    mInstance = new HomeModuleHelper(context);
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

    /**
     * Inserts the entity exactly as given, without the userId and nurseryId stamping that saveList
     * applies.
     */
    public void saveAll(HomeModuleEntity homeModuleEntity) {
        this.daoOpe.insert(homeModuleEntity);
    }

    /**
     * Example: stored rows A and B with an incoming list of B and C. B keeps its stored row with
     * refreshed display fields, C is stamped and added, and A is gone after the delete and
     * reinsert.
     */
    public void saveList(Context context, List<HomeModuleEntity> list) {
        List<HomeModuleEntity> listData = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HomeModuleEntity homeModule = list.get(i);
            // This lookup must run before deleteAllModule below, because after the delete no
            // stored row would be found.
            HomeModuleEntity homeModuleEntity = this.findByIds(context, homeModule.getIds());
            if (homeModuleEntity == null) {
                // New rows take the current scope so that later findSelect and findAll queries can
                // match them.
                homeModule.setUserId(PreferencesUtils.getStringValues(context, "userId"));
                homeModule.setNurseryId(PreferencesUtils.getStringValues(context, "nurseryId"));
                listData.add(homeModule);
            } else {
                // Only these six fields are copied from the incoming item, so the stored row keeps
                // its other columns, such as its isDelete value.
                homeModuleEntity.setModuleSort(homeModule.getModuleSort());
                homeModuleEntity.setModuleColor(homeModule.getModuleColor());
                homeModuleEntity.setModuleIcon(homeModule.getModuleIcon());
                homeModuleEntity.setModuleName(homeModule.getModuleName());
                homeModuleEntity.setDescription(homeModule.getDescription());
                homeModuleEntity.setModuleCode(homeModule.getModuleCode());
                listData.add(homeModuleEntity);
            }
        }
        // Deletes every stored row for this user and nursery, then inserts the merged list as one
        // batch; an empty input list leaves the scope with no rows.
        deleteAllModule(context);
        saveAllModule(listData);
    }

    private boolean saveAllModule(List<HomeModuleEntity> list) {
        return daoOpe.insertForBatch(list);
    }


    /**
     * Returns scoped rows whose isDelete is 0, ordered by moduleSort with the order flag true.
     */
    public List<HomeModuleEntity> findSelect(Context context) {
        Map<String, Object> _map = new HashMap<>();
        _map.put("isDelete", 0);
        _map.put("userId", PreferencesUtils.getStringValues(context, "userId"));
        _map.put("nurseryId", PreferencesUtils.getStringValues(context, "nurseryId"));
        return daoOpe.queryAllByOrder(_map, "moduleSort", true);
    }

    /**
     * True when at least one scoped row has isDelete equal to -1.
     */
    public boolean isNoSelect(Context context) {
        Map<String, Object> _map = new HashMap<>();
        _map.put("isDelete", -1);
        _map.put("userId", PreferencesUtils.getStringValues(context, "userId"));
        _map.put("nurseryId", PreferencesUtils.getStringValues(context, "nurseryId"));
        return daoOpe.queryByColumnName(_map).size() > 0;
    }

    public boolean updateType(HomeModuleEntity homeModuleEntity) {
        return daoOpe.update(homeModuleEntity);
    }


    /**
     * Matches userId, nurseryId and ids together; saveList treats a null result as no stored row.
     */
    private HomeModuleEntity findByIds(Context context, String ids) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", PreferencesUtils.getStringValues(context, "userId"));
        map.put("nurseryId", PreferencesUtils.getStringValues(context, "nurseryId"));
        map.put("ids", ids);
        return (HomeModuleEntity) this.daoOpe.queryForFirst(map);
    }

    /**
     * Unlike findSelect there is no isDelete filter, so rows with any isDelete value are returned.
     */
    public List<HomeModuleEntity> findAll(Context context) {
        Map<String, Object> _map = new HashMap<>();
        _map.put("userId", PreferencesUtils.getStringValues(context, "userId"));
        _map.put("nurseryId", PreferencesUtils.getStringValues(context, "nurseryId"));
        return this.daoOpe.queryAllByOrder(_map, "moduleSort", true);
    }

    public boolean deleteAllModule(Context context) {
        Map<String, Object> _map = new HashMap<>();
        _map.put("userId", PreferencesUtils.getStringValues(context, "userId"));
        _map.put("nurseryId", PreferencesUtils.getStringValues(context, "nurseryId"));
        return daoOpe.deleteByColumnName(_map);
    }
}
