/*
 * Names six kinds of plan by codes 1 to 6, which a static lookup turns back into Chinese labels.
 */
package com.minevex.teacher.enums;

/**
 * 1每周计划 2每月计划 3学期计划 4班务计划 5个人计划 6安全计划
 */
public enum PlanType {

    PLAN_EVERY_WEEK(1, "每周计划"),
    MONTHLY_PLAN(2, "每月计划"),
    TERM_PLAN(3,"学期计划"),
    CLASS_PLAN(4,"班务计划"),
    INDIVIDUAL_PLAN(5,"个人计划"),
    SAFETY_PROGRAM(6,"安全计划"),
    ;

    private int type;

    private String name;

    PlanType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Loops over the values and returns the first matching label. An unknown code, such as 0 or 7,
     * gives an empty string rather than null.
     */
    public static String getName(int type){
        for (PlanType planType : values()){
            if (planType.getType()==type){
                return planType.name;
            }
        }
        return "";
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
