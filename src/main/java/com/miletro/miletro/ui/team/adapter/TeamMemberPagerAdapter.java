/*
 * Feeds a ViewPager with the fragments list as its pages and the tabBeans list as its titles. Both
 * lists are stored by reference, so the caller's later edits appear after notifyDataSetChanged.
 */
package com.miletro.miletro.ui.team.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.miletro.miletro.model.bean.TeamMemberTabBean;

import java.util.List;

/**
 * 团队成员的分页：每个标签一页，标题是标签的 resultTitle（人数+换行+名称）. The screen refills both
 * lists on every tab load, so pages are always rebuilt after notifyDataSetChanged.
 */
public class TeamMemberPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private List<TeamMemberTabBean> tabBeans;

    public TeamMemberPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<TeamMemberTabBean> tabBeans) {
        super(fm);
        this.fragments = fragments;
        this.tabBeans = tabBeans;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so tabBeans may be shorter without reducing
        // the number of pages.
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returned for every page object, with no check of whether that page is still in the list.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of tabBeans gets an empty title. For example, with 3 fragments
        // and 2 tabs, page 2 has no title.
        return position < tabBeans.size() ? tabBeans.get(position).getResultTitle() : "";
    }
}
