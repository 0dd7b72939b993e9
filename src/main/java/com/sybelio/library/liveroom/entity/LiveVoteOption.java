/*
 * One vote choice whose name is fixed at construction, while the selected flag and the bound View
 * can change afterwards.
 */
package com.sybelio.library.liveroom.entity;

import android.view.View;

/**
 * 投票选项：选项名、是否选中和它的选项视图
 */
public class LiveVoteOption {
    private String optionName;
    private boolean selected;
    /**
     * Null until setView runs; nothing here keeps it in step with selected.
     */
    private View view;

    public LiveVoteOption(String optionName, boolean selected) {
        this.optionName = optionName;
        this.selected = selected;
    }

    public String getOptionName() {
        return optionName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
