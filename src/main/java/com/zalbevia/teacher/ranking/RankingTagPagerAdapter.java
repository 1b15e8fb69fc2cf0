/*
 * Supplies one RankingListFragment page per ranking tag, using the tag's name as the tab title.
 * Each fragment receives its tag and the shared cache map as JSON strings, plus the period byte.
 * It therefore sees a snapshot of the map taken when that fragment is created.
 */
package com.zalbevia.teacher.ranking;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalbevia.teacher.fragment.RankingListFragment;
import com.zalbevia.teacher.response.vo.RankingTag;
import com.zalbevia.util.StorageUtils;

import java.util.List;
import java.util.Map;

public class RankingTagPagerAdapter extends FragmentStatePagerAdapter {

    private List<RankingTag> tags;

    private Map cacheMap;

    private byte period;

    public RankingTagPagerAdapter(FragmentManager fm, List<RankingTag> tags, Map cacheMap, byte period) {
        super(fm);
        this.tags = tags;
        this.cacheMap = cacheMap;
        this.period = period;
    }

    @Override
    public Fragment getItem(int i) {
        return createRankingFragment(tags.get(i));
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position).name;
    }

    /**
     * Also callable directly. It reads the adapter's current cacheMap and period on each call, so
     * later changes to the map reach only fragments created afterwards.
     */
    public RankingListFragment createRankingFragment(RankingTag tag) {
        RankingListFragment fragment = new RankingListFragment();
        Bundle b = new Bundle();
        b.putString("RANKING_TAG", StorageUtils.toJson(tag));
        b.putString("CACHE_MAP", StorageUtils.toJson(cacheMap));
        b.putByte("PERIOD", period);
        fragment.setArguments(b);
        return fragment;
    }
}
