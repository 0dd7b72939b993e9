/*
 * Plain mutable holder of two public strings, key and value, with no behaviour.
 */
package com.sybelio.library.liveroom.d.d.e.model;

public class StringPairInfo {
    public String key;
    public String value;
}
