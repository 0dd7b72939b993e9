/*
 * Groups the int message codes as constants of a source-retained annotation type. The annotation
 * itself is dropped at compile time. Its fields are compile-time constants, so they are inlined
 * wherever they are used.
 */
package com.sybelio.library.liveroom.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 对于 Bus topic的约束的配置
 */
@Retention(RetentionPolicy.SOURCE)
public @interface MessageCode {

    /**
     * Every value in this type is distinct, so any of them can appear together as case labels in
     * one switch. The values are not in numeric order, so check the whole list before adding a new
     * code.
     */
    int MSG_1008 = 1008;
    int MSG_2000 = 2000;
    int MSG_2001 = 2001;
    int MSG_2002 = 2002;
    int MSG_2003 = 2003;
    int MSG_2004 = 2004;
    int MSG_2005 = 2005;
    int MSG_2007 = 2007;
    int MSG_2008 = 2008;
    int MSG_2009 = 2009;
    int MSG_2010 = 2010;
    int MSG_2011 = 2011;
    int MSG_2012 = 2012;
    int MSG_2013 = 2013;
    int MSG_2014 = 2014;
    int MSG_60000 = 60000;
    int MSG_60088 = 60088;
    int MSG_60089 = 60089;
    int MSG_70016 = 70016;
    int MSG_60201 = 60201;
    int MSG_60202 = 60202;
    int MSG_20 = 20;
    int MSG_60147 = 60147;

    int MSG_100 = 100;
    int MSG_60163 = 60163;


    int MSG_101 = 101;
    int MSG_70002 = 70002;
    int MSG_102 = 102;
    int MSG_70003 = 70003;
    int MSG_103 = 103;
    int MSG_70005 = 70005;
    int MSG_106 = 106;
    int MSG_70007 = 70007;
    int MSG_107 = 107;
    int MSG_70008 = 70008;
    int MSG_108 = 108;
    int MSG_70045 = 70045;
    int MSG_109 = 109;
    int MSG_70056 = 70056;
    /**
     * Equal to ExtraMessageCode.MSG_110, so one switch cannot use both as case labels; the
     * compiler rejects the duplicate label.
     */
    int MSG_110 = 110;
    int MSG_111 = 111;
    int MSG_113 = 113;
    int MSG_114 = 114;
    int MSG_201 = 201;
    int MSG_203 = 203;
    int MSG_204 = 204;
    int MSG_205 = 205;
    int MSG_206 = 206;
    int MSG_301 = 301;
    int MSG_302 = 302;
    int MSG_303 = 303;
    int MSG_304 = 304;
    int MSG_305 = 305;
    int MSG_306 = 306;
    int MSG_307 = 307;
    int MSG_308 = 308;
    int MSG_309 = 309;
    int MSG_310 = 310;
    int MSG_5001 = 5001;
    int MSG_5002 = 5002;
    int MSG_5003 = 5003;
}
