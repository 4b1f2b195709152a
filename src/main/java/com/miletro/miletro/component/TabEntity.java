/*
 * Describes a text-only tab: the title is stored at construction, and both icon ids are 0.
 */
package com.miletro.miletro.component;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题、没有图标的标签
 */
public class TabEntity implements CustomTabEntity {

    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 is not a valid resource id, so the tab has no icon in either state.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
