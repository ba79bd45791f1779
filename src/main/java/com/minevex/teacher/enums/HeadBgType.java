/*
 * Maps the integer codes 1 to 8 to background color strings written as hex values.
 */
package com.minevex.teacher.enums;

public enum HeadBgType {

    COLOR1(1,"#ec635a"),
    COLOR2(2,"#ff0000"),
    COLOR3(3,"#61899b"),
    COLOR4(4,"#6cbc59"),
    COLOR5(5,"#f18f73"),
    COLOR6(6,"#f9bf00"),
    COLOR7(7,"#eb6f8f"),
    COLOR8(8,"#0088cc"),
    ;


    private int type;

    private String name;

    HeadBgType(int type, String name) {
        this.type = type;
        this.name = name;
    }

    /**
     * Scans the values in declaration order and returns the color string of the first code that
     * matches. A code outside 1 to 8, such as 0, returns null.
     */
    public static String getName(int type){
        for (HeadBgType e: HeadBgType.values()){
            if (e.getType()==type){
                return e.name;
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
