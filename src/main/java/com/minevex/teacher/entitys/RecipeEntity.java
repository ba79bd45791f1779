/*
 * Holds an int type together with three String fields for a dish name, its picture and a
 * description.
 */
package com.minevex.teacher.entitys;

import net.belrobex.library.entitys.BaseEntity;

/**
 * 食谱; type 为餐次
 */
public class RecipeEntity extends BaseEntity {
    /**
     * type has no range check, and an instance that was never given one carries 0.
     */
    private int type;
    private String dishName;
    /**
     * dishImg is an address string, not image data.
     */
    private String dishImg;
    private String description;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public String getDishImg() {
        return dishImg;
    }

    public void setDishImg(String dishImg) {
        this.dishImg = dishImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
