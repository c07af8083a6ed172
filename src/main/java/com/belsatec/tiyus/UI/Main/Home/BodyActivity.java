/*
 * Shows a titled screen with two swipeable tabs, each holding a paged list that it loads over
 * HTTP. onCreate reads the "title" and "id" extras. initData then builds two ItemFragment pages
 * keyed ALL and ALL_2 and binds them to the ViewPager through ArticleAdapter, which reads
 * mFragments and mTitles by the same position, so both lists must stay equal in length and order.
 * Each ItemFragment posts a form request for its current page number, parses the JSON reply with
 * Gson and appends the rows on the UI thread. Pull-to-refresh restarts at page 1, load-more moves
 * to the next page, and a failed request steps the page counter back.
 */
package com.belsatec.tiyus.UI.Main.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.stone.vega.library.VegaLayoutManager;
import com.belsatec.tiyus.Adapter.SaiShiAdapter;
import com.belsatec.tiyus.Adapter.TuiJianAdapter;
import com.belsatec.tiyus.NetWork.respond.HuoDongData;
import com.belsatec.tiyus.NetWork.respond.TuiJianData;
import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;
import com.belsatec.tiyus.UI.Basic.BasicFragment;
import com.belsatec.tiyus.UI.Main.Publication.YuYueActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BodyActivity extends BasicActivity {
    /**
     * Tab titles, kept in the same order as mFragments; getPageTitle looks up both lists by the
     * same position.
     */
    private ArrayList<String> mTitles;
    private ArrayList<ItemFragment> mFragments = new ArrayList<>();
    private TabLayout mTabLayouts; // tab容器
    private ViewPager mVpContents; // viewpager容器
    /**
     * Keys handed to each ItemFragment to choose its data source: ALL loads the 推荐 list for the
     * category id, and ALL_2 loads the 活动 list.
     */
    public static final String ALL = "1", ALL_2 = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body);

        // Created before initData, which clears and fills it.
        mTitles = new ArrayList<>();

        setBarHeight();
        setBlackTextStatusBar(false);

        String title = getIntent().getStringExtra("title");
        String id = getIntent().getStringExtra("id");

        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText(title);

        mTabLayouts = findViewById(R.id.tl_my_article_titles);
        mVpContents = findViewById(R.id.vp_contents);

        // Must run after the two views are found, since initData configures mTabLayouts and
        // mVpContents.
        initData(id);
    }

    private void initData(String id) {
        // Clearing first means a repeat call rebuilds exactly two pages instead of appending two
        // more.
        mFragments.clear();
        mTitles.clear();
        // Position 0 is the page keyed ALL and position 1 the page keyed ALL_2; the titles added
        // below must follow this same order.
        mFragments.add(ItemFragment.newInstance(ALL, id));
        mFragments.add(ItemFragment.newInstance(ALL_2, id));
        mTitles.add("推荐");
        mTitles.add("活动");


        //设置tablayout的模式，如果使用TabLayout.MODE_FIXED那么tab都会 填满屏幕，如果希望自适应，可使用滚动模式，即TabLayout.MODE_SCROLLABLE
        mTabLayouts.setTabMode(TabLayout.MODE_FIXED);
        //设置tablayout的颜色，参数分别为，未选中的颜色，选中的颜色
        mTabLayouts.setTabTextColors(getResources().getColor(R.color.black), getResources().getColor(R.color.colorAccent));
        // With a limit of 4 and only two pages, both fragments stay alive, so each keeps its
        // loaded rows when the user switches tabs.
        mVpContents.setOffscreenPageLimit(4);//预加载的界面数量
        mVpContents.setAdapter(new ArticleAdapter(getSupportFragmentManager()));
        // 关联起来
        mTabLayouts.setupWithViewPager(mVpContents);

        // 设置默认选中tab的样式
        TabLayout.Tab tabAt = mTabLayouts.getTabAt(mTabLayouts.getSelectedTabPosition());
        // The selection listener only reacts to later changes, so the tab selected right after
        // setupWithViewPager (the current ViewPager item, normally 0) gets its enlarged
        // accent-colored custom view here by hand.
        tabAt.setCustomView(R.layout.item_tab);
        TextView tabTextView = tabAt.getCustomView().findViewById(R.id.tv_tab);
        tabTextView.setText(tabAt.getText());
        tabTextView.setTextSize(17);
        tabTextView.setTextColor(getResources().getColor(R.color.colorAccent));

        // 选中的tab放大字体并改变颜色，取消选中时恢复默认
        mTabLayouts.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each selection inflates a fresh item_tab view and copies the tab text into it;
                // onTabUnselected removes it with setCustomView(null), so the tab falls back to
                // the plain text colored by setTabTextColors.
                tab.setCustomView(R.layout.item_tab);
                final TextView tabTextView = tab.getCustomView().findViewById(R.id.tv_tab);
                tabTextView.setText(tab.getText().toString());
                tabTextView.setTextColor(getResources().getColor(R.color.colorAccent));
                tabTextView.setTextSize(17);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //设置默认
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Feeds the ViewPager the fragment instances already built in initData rather than creating
     * new ones.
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

        //在使用FragmentPagerAdapter的时候，如果我们想要给ViewPager设置标题的话，会显示空指针。这时需要重写一下getPageTitle方法
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

    /**
     * One tab page; it holds two row lists and two adapters, but key decides which adapter is
     * attached and which request runs. All reads and writes of index happen on the UI thread: in
     * the refresh listener or in Runnables posted with runOnUiThread.
     */
    public static class ItemFragment extends BasicFragment {
        private String key;
        private String id;
        /**
         * Page number of the latest request, starting at 1; load-more raises it, refresh resets it
         * to 1, and lowerFailedPage lowers it after a failure.
         */
        private int index = 1;
        private TuiJianAdapter adapter;
        private ArrayList<TuiJianData.DataDTO.ValDTO> data = new ArrayList<>();

        private SaiShiAdapter adapter2;
        private RecyclerView rv_content;
        private SmartRefreshLayout srf_content;
        private ArrayList<HuoDongData.DataDTO.ValDTO> data2 = new ArrayList<>();

        //新建实例
        public static ItemFragment newInstance(String name, String id) {
            // The arguments travel in a Bundle so the fragment can read them back in initView even
            // when the system recreates it.
            Bundle bundle = new Bundle();
            bundle.putString("key", name);
            bundle.putString("id", id);
            ItemFragment fragment = new ItemFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_list_2, container, false);
            // Read before initAdapter, which branches on key to pick the adapter.
            key = getArguments().getString("key");
            id = getArguments().getString("id");
            rv_content = view.findViewById(R.id.rv_content2);
            srf_content = view.findViewById(R.id.refreshLayouts);
            // initAdapter has to run before the first request, because the response callbacks push
            // rows into adapter or adapter2.
            initAdapter();
            getShoppingData(key, id);
            return view;
        }

        @Override
        public void onClick(View v) {

        }

        private void getShoppingData(String key, String id) {
            // A key that is neither ALL nor ALL_2 matches no case, so nothing is loaded.
            switch (key) {
                case ALL://推荐
                    getTuiJianData(index, id);
                    break;
                case ALL_2://活动
                    getHuoDong(index);
                    break;
            }
        }

        //获取推荐列表
        private void getTuiJianData(int index, String id) {
            OkHttpClient client = new OkHttpClient();
            // Category carries the id extra, PageNo the page being asked for, and PageSize fixes
            // 20 rows per page.
            FormBody body = new FormBody.Builder()
                    .add("Category", "" + id)
                    .add("CityCode", "110000")
                    .add("PageNo", "" + index)
                    .add("PageSize", "20")
                    .build();

            Request request = new Request.Builder().post(body).url("http://203.0.113.10/playground/list").build();
            // enqueue runs the call on an OkHttp background thread, so the callbacks run off the
            // UI thread; that is why the row updates and the page rollback are posted with
            // runOnUiThread.
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    showToast(e.toString());
                    // Passes the page this request asked for, so the rollback only applies if no
                    // later page has been requested in the meantime.
                    lowerFailedPage(index);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<TuiJianData>() {
                    }.getType();
                    TuiJianData tuijianData = gson.fromJson(json, jsonType);
                    // An empty body makes Gson return null; that reply, or one without a data
                    // object, is dropped without touching the list or the page counter.
                    if (tuijianData == null || tuijianData.getData() == null)
                        return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Drops replies for pages above the current counter. For example,
                            // after pages 1 to 3 load, a refresh resets index to 1, and a late
                            // reply for page 3 (3 > 1) is discarded instead of being appended to
                            // the fresh list.
                            if (index > ItemFragment.this.index)
                                return;
                            // Appends to the running list and then hands the whole list to the
                            // adapter, so the rows of page 2 follow those of page 1.
                            data.addAll(tuijianData.getData().getVal());
                            adapter.setDatas(data);
                        }
                    });
                }
            });
        }

        //获取活动赛事项目列表
        private void getHuoDong(int index) {
            // Same flow as getTuiJianData, but the request carries only the paging fields and no
            // category.
            OkHttpClient client = new OkHttpClient();
            FormBody body = new FormBody.Builder()
                    .add("PageNo", "" + index)
                    .add("PageSize", "20")
                    .build();
            Request request = new Request.Builder().post(body).url("http://203.0.113.10/activity/page").build();
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(@NonNull Call call, @NonNull IOException e) {
                    showToast(e.toString());
                    lowerFailedPage(index);
                }

                @Override
                public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                    String json = response.body().string();
                    Gson gson = new Gson();
                    Type jsonType = new TypeToken<HuoDongData>() {
                    }.getType();
                    HuoDongData huodongData = gson.fromJson(json, jsonType);
                    if (huodongData == null || huodongData.getData() == null)
                        return;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same stale-page check as in getTuiJianData, applied to the activity
                            // list.
                            if (index > ItemFragment.this.index)
                                return;
                            data2.addAll(huodongData.getData().getVal());
                            adapter2.setDatas(data2);
                        }
                    });
                }
            });

        }

        //请求失败的页下次加载更多时再请求
        private void lowerFailedPage(final int page) {
            // Posted to the UI thread so that index is changed on the same thread as onLoadMore
            // and onRefresh. Example: page 3 fails while index is 3, so index drops to 2 and the
            // next load-more asks for page 3 again; if index has already moved on to 4, it stays
            // 4.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (index == page)
                        index--;
                }
            });
        }

        private void initAdapter() {
            srf_content.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate));
            srf_content.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    // Both lists are cleared even though only one is in use; notifying the
                    // adapters empties the RecyclerView before the page-1 reply arrives.
                    data.clear();
                    data2.clear();
                    adapter.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    // Reset before the request so the page-1 reply passes the stale-page check in
                    // the response callback.
                    index = 1;
                    if (key.equals(ALL)) {
                        getTuiJianData(1, id);
                    } else if (key.equals(ALL_2)) {
                        getHuoDong(1);
                    }
                    // The spinner stops after a fixed 1000 ms delay, not when the reply arrives.
                    refreshLayout.finishRefresh(1000);
                }

                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Raised before the request, so both the request and its stale check use the
                    // new page number.
                    index++;
                    if (key.equals(ALL)) {
                        getTuiJianData(index, id);
                    } else if (key.equals(ALL_2)) {
                        getHuoDong(index);
                    }
                    refreshLayout.finishLoadMore(1000);
                }
            });

            rv_content.setLayoutManager(new VegaLayoutManager());

            adapter = new TuiJianAdapter(getActivity(), new TuiJianAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    // Finds the clicked row in data, the list last given to adapter.setDatas, and
                    // passes its business id to YuYueActivity under the key "id".
                    startActivity(new Intent(getActivity(), YuYueActivity.class).putExtra("id", data.get(position).getBusinessId()));
                }
            });

            adapter2 = new SaiShiAdapter(getActivity(), new SaiShiAdapter.OnItemClickListener() {
                @Override
                public void onClick(int position, View view) {
                    // Each field of the clicked activity goes into its own extra; the start time
                    // uses the key "star_time", and the receiving screen must read it by that
                    // exact key.
                    startActivity(new Intent(getActivity(), YunDongActivity.class)
                            .putExtra("name", data2.get(position).getClub_name())
                            .putExtra("address", data2.get(position).getAddress())
                            .putExtra("star_time", data2.get(position).getStart_time())
                            .putExtra("end_time", data2.get(position).getEnd_time())
                            .putExtra("content", data2.get(position).getContent())
                            .putExtra("count", data2.get(position).getCount_person())
                            .putExtra("phone", data2.get(position).getPhone())
                            .putExtra("latitude", data2.get(position).getLatitude())
                            .putExtra("longitude", data2.get(position).getLongitude()));
                }
            });
            // Only the adapter that matches key is attached; the other is built but never shown,
            // which is why onRefresh can safely notify both.
            if (key.equals(ALL))
                rv_content.setAdapter(adapter);
            else if (key.equals(ALL_2))
                rv_content.setAdapter(adapter2);
        }

        @Override
        public void reShow() {

        }
    }

    @Override
    public void onClick(View v) {
        // The back icon closes this screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }
}
