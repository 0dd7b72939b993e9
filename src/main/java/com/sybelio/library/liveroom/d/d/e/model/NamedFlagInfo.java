/*
 * Plain mutable holder pairing a public text label with a boolean enabled flag.
 */
package com.sybelio.library.liveroom.d.d.e.model;

public class NamedFlagInfo {
    public String label;
    public boolean enabled;
}
