/*
 * Mutable region coordinates plus a kind code, passed to setRegion.
 */
package app.rtc.model;

public final class Region {
    public int      regionX;
    public int      regionY;
    public int      kind;
}
