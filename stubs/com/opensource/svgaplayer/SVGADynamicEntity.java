// Plain stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGADynamicEntity: what replaces which layer.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.text.StaticLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Only stores these entries; unlike SVGAPlayer, nothing here applies them, so no layer changes.
 */
public class SVGADynamicEntity {

    final Map<String, Bitmap> dynamicImages = new HashMap<>();
    final Map<String, StaticLayout> dynamicTexts = new HashMap<>();
    final Map<String, Boolean> hidden = new HashMap<>();
    final Set<String> clickAreas = new HashSet<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImages.put(forKey, bitmap);
    }

    public void setDynamicText(StaticLayout layout, String forKey) {
        dynamicTexts.put(forKey, layout);
    }

    public void setHidden(boolean value, String forKey) {
        hidden.put(forKey, value);
    }

    public void setClickArea(String forKey) {
        clickAreas.add(forKey);
    }
}
