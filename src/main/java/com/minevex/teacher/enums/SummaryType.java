/*
 * Names seven summary kinds by codes 1 to 7 and resolves a code to its Chinese label.
 */
package com.minevex.teacher.enums;

public enum SummaryType {

    WEEK_SUMMARY(1, "每周总结"),
    MONTH_SUMMARY(2, "每月总结"),
    READING_NOTES(3,"学期总结"),
    TERM_SUMMARY(4,"案例分析"),
    TEACHING_INTROSPECTION(5,"教学反思"),
    READ_RECORD(6,"读书笔记"),
    PARENTING_EXPERIENCE(7,"育儿心得"),
    ;

    private int type;

    private String name;

    SummaryType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Returns the first matching label, or null for an unknown code. Labels come from the second
     * argument, not the constant name: READING_NOTES, code 3, gives the term summary label.
     */
    public static String getName(int type){
        for (SummaryType summaryType : values()){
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
