/*
 * Two constants separate a normal school from a public one.
 */
package com.sybelio.library.liveroom.entity.state;

/**
 * 公校学校类型
 */
public enum SchoolType {
    NORMAL,
    /**
     * 公办
     */
    PUBLIC_SCHOOL
}
