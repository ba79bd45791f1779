/*
 * Maps the numeric half-day leave codes to their display labels and offers a static lookup from
 * code to label.
 */
package com.minevex.teacher.enums;

/**
 * 请假不足一天时的时段: 1 上午半天 2 下午半天 3 全天
 */
public enum LeaveDayType {

    MORNING(1, "上午半天"),
    AFTERNOON(2, "下午半天"),
    ALL_DAY(3, "全天"),
            ;


    private int type;
    private String name;

    LeaveDayType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    /**
     * 1 上午半天 2 下午半天 3 全天; 其他值返回 ""
     */
    public static String getName(int type) {
        // Scans all three constants in order; getName(2) returns the afternoon label, while an
        // unknown code such as 0 falls through to the empty string.
        for (LeaveDayType e : LeaveDayType.values()) {
            if (type == e.getType()) {
                return e.getName();
            }
        }
        return "";
    }
}
