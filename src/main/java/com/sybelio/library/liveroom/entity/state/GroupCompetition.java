/*
 * Maps the int codes 0, 1 and 2 to the own group's side in a group contest, and maps a code back
 * to a constant through fromValue.
 */
package com.sybelio.library.liveroom.entity.state;

/**
 * 组队pk中自己组的颜色
 */
public enum GroupCompetition {
    GROUP_COMPETITION_OTHER(0),     //其他
    GROUP_COMPETITION_RED(1),   //红组
    GROUP_COMPETITION_BLUE(2); //蓝组

    private final int value;

    GroupCompetition(int value) {
        this.value = value;
    }

    /**
     * 获取对象
     */
    public static GroupCompetition fromValue(int value) {
        // Any code other than 0, 1 or 2 yields null, so callers must check the result.
        switch (value) {
            case 0:
                return GROUP_COMPETITION_OTHER;
            case 1:
                return GROUP_COMPETITION_RED;
            case 2:
                return GROUP_COMPETITION_BLUE;
            default:
                return null;
        }
    }

}
