/*
 * Links a message's string type, such as "news", to an int code and a Chinese label, and converts
 * between the string and the code in both directions.
 */
package com.minevex.teacher.enums;

public enum MessageType {

    NEWS(1, "news", "校园公告"),
            WORKING_TABLE(2, "teacher_sign_time", "排班表"),
            LIVE(3, "live", "直播"),
            ;

    private int type;
    private String name;
    private String typeName;

    /**
     * The constructor takes typeName second and name third. So in LIVE(3, "live", "直播"), typeName
     * is "live" and name is the display label.
     */
    MessageType(int type, String typeName, String name) {
        this.type = type;
        this.name = name;
        this.typeName = typeName;
    }

    /**
     * Returns the code of the first typeName that matches, or 0 when none does. A null argument
     * also gives 0, because equals is called on the stored value.
     */
    public static int getMessageType(String typeName) {
        int result = 0;
        for (MessageType messageType : values()) {
            if (messageType.getTypeName().equals(typeName)) {
                result = messageType.getType();
                break;
            }
        }
        return result;
    }

    /**
     * Reverse lookup: 2 gives "teacher_sign_time", and any unknown code gives an empty string.
     */
    public static String getMessageType(int type) {
        for (MessageType messageType : values()) {
            if (messageType.getType() == type) {
                return messageType.getTypeName();
            }
        }
        return "";
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
