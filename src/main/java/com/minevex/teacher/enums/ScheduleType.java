/*
 * Gives the two shift schemes, fixed hours as code 1 and rotating shifts as code 2, with a lookup
 * from code to label.
 */
package com.minevex.teacher.enums;

/**
 * 排班表类型
 * 1 固定班制
 * 2 排班轮班制
 */
public enum ScheduleType {

    FIXATION(1, "固定班制"),
    FREEDOM(2, "排班轮班制"),
            ;

    private int type;

    private String name;

    ScheduleType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Returns the label from getName for a matching code, or an empty string for any code other
     * than 1 or 2.
     */
    public static String getMessage(int type){
        for (ScheduleType scheduleType : values()){
            if (scheduleType.getType()==type){
                return scheduleType.getName();
            }
        }
        return "";
    }

    public int getType() {
        return type;
    }

    /**
     * setType and setName alter the shared constant, and getMessage then sees those changed
     * values.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
