/*
 * Splits records into two kinds: plan, code 1, and summary, code 2.
 */
package com.minevex.teacher.enums;

public enum PlanSummaryType {

    PLAN(1, "计划"),
    SUMMARY(2, "总结"),
    ;

    private int type;

    private String name;

    PlanSummaryType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Returns the label for a code, or null when the code is neither 1 nor 2. PlanType.getName
     * instead returns an empty string for an unknown code.
     */
    public static String getName(int type){
        for (PlanSummaryType summaryType : values()){
            if (summaryType.getType()==type){
                return summaryType.name;
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
