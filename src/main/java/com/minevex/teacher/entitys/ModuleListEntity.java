/*
 * Wraps a list of HomeModuleEntity in modules, the same type that HomeModuleHelper.saveList
 * stores; the reference passes through unchanged.
 */
package com.minevex.teacher.entitys;

import java.util.List;

import net.belrobex.library.entitys.BaseEntity;

public class ModuleListEntity extends BaseEntity {
    private List<HomeModuleEntity> modules;

    public List<HomeModuleEntity> getModules() {
        return this.modules;
    }

    public void setModules(List<HomeModuleEntity> modules) {
        this.modules = modules;
    }
}
