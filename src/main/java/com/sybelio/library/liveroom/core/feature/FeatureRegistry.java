/*
 * Maps tags to board containers and drives their lifecycle: register calls prepare, unregister
 * calls release, and resetAll and releaseAll call onReset or release on every board. Writes lock
 * on FeatureRegistry.class, so they are serialised across all registry instances, while reads go
 * straight to the ConcurrentHashMap.
 */
package com.sybelio.library.liveroom.core.feature;

import com.sybelio.library.liveroom.common.utils.system.ExceptionExecute;
import com.sybelio.library.liveroom.manager.feature.base.BoardContainer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FeatureRegistry {
    private final Map<String, BoardContainer> features = new ConcurrentHashMap<>();

    public void registerAll(BoardContainer... features) {
        synchronized (FeatureRegistry.class) {
            for (BoardContainer feature : features) {
                // A repeated tag replaces the earlier container in the map without releasing it.
                // The new one is prepared after it is stored.
                this.features.put(feature.getTag(), feature);
                feature.prepare();
            }
        }
    }

    public BoardContainer get(String tag) {
        return this.features.get(tag);
    }

    /**
     * Removes by the container's tag, so whatever is stored under that tag is dropped, and then
     * the passed container is released.
     */
    public void unregister(BoardContainer container) {
        synchronized (FeatureRegistry.class) {
            features.remove(container.getTag());
            container.release();
        }
    }

    public void register(BoardContainer feature) {
        synchronized (FeatureRegistry.class) {
            this.features.put(feature.getTag(), feature);
            feature.prepare();
        }
    }

    /**
     * An unknown tag does nothing. A known one is released first, then removed.
     */
    public void unregister(final String tag) {
        synchronized (FeatureRegistry.class) {
            BoardContainer boardContainer = this.features.get(tag);
            if (boardContainer != null) {
                boardContainer.release();
                this.features.remove(tag);
            }
        }
    }

    public boolean contains(BoardContainer boardContainerBase) {
        return this.features.containsValue(boardContainerBase) ? true : false;
    }

    public boolean contains(final String tagIndicator) {
        return this.features.containsKey(tagIndicator) ? true : false;
    }

    /**
     * Takes no lock and iterates the concurrent map's live view, so boards added or removed
     * meanwhile may or may not be reset.
     */
    public void resetAll() {
        for (BoardContainer value : features.values()) {
            value.onReset();
        }
    }

    public void releaseAll() {
        synchronized (FeatureRegistry.class) {
            for (BoardContainer value : features.values()) {
                // Each release is guarded separately, so one failing board does not stop the
                // others from being released before the map is cleared.
                try {
                    value.release();
                } catch (Exception e){
                    ExceptionExecute.process(e);
                }
            }
            this.features.clear();
        }
    }
}
