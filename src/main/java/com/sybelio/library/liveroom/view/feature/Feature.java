/*
 * Empty marker interface with no members; BaseFeature implements it.
 */
package com.sybelio.library.liveroom.view.feature;

public interface Feature {

}
