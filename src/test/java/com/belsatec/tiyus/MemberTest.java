/*
 * Covers screens reached from the member tab. My publications has four tabbed pages, each showing
 * an empty-record text. The goods mall shows a two-column grid that refreshes and reports when
 * there are no more pages. The goods detail pages its banner on its own, asks for a phone before
 * exchanging and then shows a refusal dialog, and stays empty for goods the server does not know.
 */
package com.belsatec.tiyus;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.belsatec.tiyus.UI.Main.MainActivity;
import com.belsatec.tiyus.UI.Main.Shopping.FabuActivity;
import com.belsatec.tiyus.UI.Main.Shopping.QitaActivity;
import com.belsatec.tiyus.UI.Main.Shopping.ShangChengctivity;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MemberTest extends AppTest {

    @Test
    public void myPublicationsShowFourEmptyPages() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, MainActivity.MEMBER_FRAGMENT));
        click(main.findViewById(R.id.tv_fabu));
        FabuActivity fabu = launch(FabuActivity.class, nextStarted(main));
        TabLayout tabs = fabu.findViewById(R.id.tl_my_article_title);
        // Tabs and pages share one order: page i's empty text is built from tab i's title.
        String[] names = {"帖子", "资讯", "评论", "方案"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], tabs.getTabAt(i).getText().toString());
            Fragment page = fabu.getSupportFragmentManager().getFragments().get(i);
            // Each page is found in the fragment manager at the same index as its tab.
            assertEquals("暂无" + names[i] + "记录", ((TextView) page.getView().findViewById(R.id.tv_text)).getText().toString());
        }
        // The send button on the third page finishes the whole publications screen.
        click(fabu.getSupportFragmentManager().getFragments().get(2).getView().findViewById(R.id.tv_send));
        assertTrue(fabu.isFinishing());
    }

    @Test
    public void mallListsGoodsInTwoColumns() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, MainActivity.MEMBER_FRAGMENT));
        click(main.findViewById(R.id.tv_shangcheng));
        ShangChengctivity mall = launch(ShangChengctivity.class, nextStarted(main));
        RecyclerView list = mall.findViewById(R.id.rv_content);
        awaitRows(list, 4);
        // Two goods per row, but adapter positions still count goods, so row 1 is the second good.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("篮球", ((TextView) row(list, 1).findViewById(R.id.tv_name)).getText().toString());
        SmartRefreshLayout refresh = mall.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // Refresh reports with a toast; 1.5 s of looper time then lets it finish before load more
        // starts.
        awaitToast("已刷新");
        idleFor(1500);
        refresh.autoLoadMore();
        // Load more finds nothing further and says so in a toast.
        awaitToast("没有更多了");
        click(row(list, 1));
        Intent opened = nextStarted(mall);
        assertEquals(QitaActivity.class.getName(), opened.getComponent().getClassName());
        // Row 1 opens the detail for id "2", the good whose name was checked above.
        assertEquals("2", opened.getStringExtra("id"));
    }

    @Test
    public void goodsDetailShowsBannerAndRefusesExchange() throws Exception {
        final QitaActivity goods = launch(QitaActivity.class, new Intent().putExtra("id", "3"));
        // The banner's first child is taken as its ViewPager, so the current page and the loaded
        // images can be read.
        final ViewPager pager = (ViewPager) ((Banner) goods.findViewById(R.id.banner)).getChildAt(0);
        // Waits until the first banner page has been given its image.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null;
            }
        });
        assertEquals("足球", ((TextView) goods.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("SP0003", ((TextView) goods.findViewById(R.id.tv_number)).getText().toString());
        // Before looper time passes the banner is on page 0; within 6100 ms it has moved to page 1
        // by itself.
        assertEquals(0, pager.getCurrentItem());
        idleFor(6100);
        assertEquals(1, pager.getCurrentItem());

        click(goods.findViewById(R.id.tv_duihuan));
        // Without a phone the exchange is refused on the device with a toast.
        assertEquals("请输入手机号码", toast());
        ((EditText) goods.findViewById(R.id.editText2)).setText("13900000000");
        click(goods.findViewById(R.id.tv_duihuan));
        // With a phone a dialog appears, read as the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("兑换提醒", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("兑换失败，积分不足", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        click(dialog.findViewById(R.id.tv_positive));
        // The positive button dismisses the dialog.
        assertFalse(dialog.isShowing());

        // goods the server doesn't know: its reply carries no data, the page stays empty
        QitaActivity unknown = launch(QitaActivity.class, new Intent().putExtra("id", "999"));
        // 500 ms, with background threads running, is given for the reply before the name is read.
        idleFor(500);
        assertEquals("", ((TextView) unknown.findViewById(R.id.tv_name)).getText().toString());
    }
}
