/*
 * Pages a caller-supplied fragment list in a ViewPager; with no list set, the count is 0 and no
 * page is shown.
 */
package com.solnenia.exercise.ui.adapter.test;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class TestAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments;

    public TestAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null && position >= 0 && fragments.size() >= position) {
            return fragments.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /**
     * This only swaps the reference; the pager sees the new list after notifyDataSetChanged is
     * called.
     */
    public void setFragment(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
    }
}
