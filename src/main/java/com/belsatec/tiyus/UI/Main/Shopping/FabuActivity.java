/*
 * Shows a screen of four tabs over a ViewPager, where each page is an ItemFragment built with one
 * of the keys "1" to "4". initData fills the fragment list and the title list in the same order.
 * ArticleAdapter serves pages and titles from those lists by position, so the two lists must stay
 * the same length. The selected tab gets a custom layout with accent-coloured text, and a listener
 * puts that layout on each newly selected tab and removes it from the one left. The back button
 * closes the screen.
 */
package com.belsatec.tiyus.UI.Main.Shopping;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;

import java.util.ArrayList;

public class FabuActivity extends BasicActivity {
    private ArrayList<String> mTitles = new ArrayList<>();
    /**
     * The list is static, so every instance of this activity shares it; initData clears it first
     * so a new instance does not keep the pages of an earlier one.
     */
    private static ArrayList<ItemFragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayout;
    private ViewPager mVpContent;
    private TextView tv_title;


    /**
     * These keys go to ItemFragment.newInstance, which compares them with these same constants to
     * pick its empty-list text.
     */
    public static final String ALL = "1";  //帖子
    public static final String ALL_2 = "2";//资讯
    public static final String ALL_3 = "3";//评论
    public static final String ALL_4 = "4";//方案

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ding_dan);

        setBarHeight();
        setBlackTextStatusBar(false);

        findViewById(R.id.iv_back).setOnClickListener(this);
        mTabLayout = findViewById(R.id.tl_my_article_title);
        mVpContent = findViewById(R.id.vp_content);

        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("我的发布");
        initData();
    }

    private void initData() {
        // Both lists are refilled from empty, so fragment i always pairs with title i in the
        // adapter.
        mFragments.clear();
        mTitles.clear();

        mFragments.add(ItemFragment.newInstance(ALL));
        mFragments.add(ItemFragment.newInstance(ALL_2));
        mFragments.add(ItemFragment.newInstance(ALL_3));
        mFragments.add(ItemFragment.newInstance(ALL_4));
        mTitles.add("帖子");
        mTitles.add("资讯");
        mTitles.add("评论");
        mTitles.add("方案");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 4 is more than the three pages beside any current one, so every page is kept
        // alive once created.
        mVpContent.setOffscreenPageLimit(4);
        mVpContent.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds the tabs from getPageTitle, so it must come after setAdapter;
        // getTabAt below relies on those tabs existing.
        mTabLayout.setupWithViewPager(mVpContent);

        //在每个需要修改样式的tab上，给它配置一个布局

        TabLayout.Tab tab = mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition());
        // The tab selected at start is styled by hand because the listener added below only fires
        // on later selection changes.
        tab.setCustomView(R.layout.item_tab);
        TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
        tv.setText(tab.getText());
        tv.setTextColor(getResources().getColor(R.color.colorAccent));
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh item_tab view is inflated on each selection, and the tab's title is
                // copied into it.
                tab.setCustomView(R.layout.item_tab);
                TextView tv = tab.getCustomView().findViewById(R.id.tv_tab);
                tv.setText(tab.getText().toString());
                tv.setTextColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Dropping the custom view returns the tab to its default rendering, without the
                // accent colour.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            this.finish();
        }
    }

    /**
     * The adapter reads the activity's lists directly, so after initData getCount is 4 and
     * positions 0 to 3 are valid.
     */
    public class ArticleAdapter extends FragmentPagerAdapter {
        public ArticleAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }


        @Override
        public int getCount() {
            return mFragments.size();
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }
}
