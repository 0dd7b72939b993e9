/*
 * Assistant teacher (code 0) and teacher (code 1) roles. getValue gives the code, and fromValue
 * maps a code back.
 */
package com.sybelio.library.liveroom.entity.state;

public enum TeacherRole {
    /**
     * 助教
     */
    ASISTANT_TEACHER(0),
    /**
     * 老师
     */
    TEACHERS(1);

    private final int value;

    TeacherRole(int value) {
        this.value = value;
    }

    /**
     * Unknown codes return null.
     */
    public static TeacherRole fromValue(int value) {
        switch (value) {
            case 0:
                return ASISTANT_TEACHER;
            case 1:
                return TEACHERS;
            default:
                return null;
        }
    }

    public int getValue() {
        return value;
    }

}
