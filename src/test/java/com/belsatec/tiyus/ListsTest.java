/*
 * Runs one paging check through pagedList on two tabs of MainActivity, the activity list and the
 * match list, each with its own list, refresh layout and name view ids, then opens the second
 * row's detail screen.
 */
package com.belsatec.tiyus;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatec.tiyus.UI.Main.Home.YunDongActivity;
import com.belsatec.tiyus.UI.Main.MainActivity;
import com.belsatec.tiyus.UI.Main.RegProgramme.SaiShiActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ListsTest extends AppTest {

    @Test
    public void activitiesPageRefreshAndOpen() throws Exception {
        Intent opened = pagedList(MainActivity.PUBLICATION_FRAGMENT, R.id.rv_content2, R.id.refreshLayouts, R.id.tv_name, "篮球社");
        assertEquals(YunDongActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("人民公园", opened.getStringExtra("address"));
        YunDongActivity detail = launch(YunDongActivity.class, opened);
        // The detail title matches the name shown in the list row.
        assertEquals("篮球社", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // Only MainActivity is left early here; the detail screen is not checked for late replies.
        leaveBeforeReplies(MainActivity.class, new Intent());
    }

    @Test
    public void matchesPageRefreshAndOpen() throws Exception {
        Intent opened = pagedList(MainActivity.SHOPPING_FRAGMENT, R.id.rv_content, R.id.refreshLayout, R.id.tv_left_name, "猛虎");
        assertEquals(SaiShiActivity.class.getName(), opened.getComponent().getClassName());
        SaiShiActivity detail = launch(SaiShiActivity.class, opened);
        assertEquals("猛虎", ((TextView) detail.findViewById(R.id.tv_name_1)).getText().toString());
        // The score is compared with the bifen extra, whatever its value, so the test does not
        // rely on the served score.
        assertEquals(opened.getStringExtra("bifen"), ((TextView) detail.findViewById(R.id.tv_bifen)).getText().toString());
    }

    // page 1 holds 20 rows, load more appends page 2 (the last 3 of 23), refresh shows page 1 alone
    // again; a tap on the second row opens its detail screen
    private static Intent pagedList(int tab, int listId, int refreshId, int nameId, String secondName) throws Exception {
        MainActivity activity = launch(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, tab));
        RecyclerView list = activity.findViewById(listId);
        SmartRefreshLayout refresh = activity.findViewById(refreshId);
        // Waiting for the full first page keeps the load-more count exact: 20 plus 3.
        awaitRows(list, 20);
        refresh.autoLoadMore();
        // 23 means page 2 was appended after page 1, not put in its place.
        awaitRows(list, 23);
        idleFor(1500);
        refreshBeforeTapping(activity, list, refresh, 20);
        idleFor(1500);
        // After refresh, row 1 is again page 1's second record, not one from page 2.
        assertEquals(secondName, ((TextView) row(list, 1).findViewById(nameId)).getText().toString());
        click(row(list, 1));
        // getNextStartedActivity removes the intent it returns, so the caller gets the one started
        // by this tap.
        return nextStarted(activity);
    }
}
