/*
 * Names the eight leave kinds by integer code, such as 1 for personal leave and 2 for sick leave,
 * and turns a code back into its Chinese name.
 */
package com.minevex.teacher.enums;

public enum LeaveType {

    WORK_LEAVE(1, "事假"),
    DISEASE_LEAVE(2, "病假"),
    YEAR_LEAVE(3, "年假"),
    DAYS_OFF(4, "调休"),
    MARRIAGE_LEAVE(5, "婚假"),
    MATERNITY_LEAVE(6, "产假"),
    PATERNITY_LEAVE(7, "陪产假"),
    WAY_LEAVE(8, "路途假"),
            ;


    private int type;
    private String name;

    LeaveType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing the type on a shared constant means getName(int) then matches the new code instead
     * of the declared one.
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


    /**
     * 1 事假 2病假 3年假 4调休 5婚假 6产假 7陪产假 8路途假
     */
    public static String getName(int type) {
        // Returns the name of the first constant whose type equals the code. An unknown code, such
        // as 9, returns an empty string rather than null.
        for (LeaveType e : LeaveType.values()) {
            if (type == e.getType()) {
                return e.getName();
            }
        }
        return "";
    }


}
