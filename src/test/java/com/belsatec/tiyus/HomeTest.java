/*
 * Walks the home tab's flows against the data ApiStub serves. A sport tile opens a category screen
 * whose first page lists venues and second page lists activities. A venue row opens the booking
 * form, which checks the phone on the device and then shows the server's refusal or success. The
 * instructor rules screen shows its whole text and closes.
 */
package com.belsatec.tiyus;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belsatec.tiyus.UI.Main.Home.BodyActivity;
import com.belsatec.tiyus.UI.Main.Home.SheHuiActivity;
import com.belsatec.tiyus.UI.Main.MainActivity;
import com.belsatec.tiyus.UI.Main.Publication.YuYueActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    @Test
    public void sportListsItsCategoryVenuesAndActivities() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tv_basketball));
        Intent opened = nextStarted(main);
        // Robolectric only records the started intent, so BodyActivity is launched by hand with
        // that very intent.
        assertEquals("2", opened.getStringExtra("id"));
        BodyActivity body = launch(BodyActivity.class, opened);
        assertEquals("篮球", ((TextView) body.findViewById(R.id.tv_title)).getText().toString());

        // Index 0 of the fragment manager holds the venue page and index 1 the activity page; both
        // use the same list id, so each list is found inside its own fragment's view.
        Fragment venues = body.getSupportFragmentManager().getFragments().get(0);
        RecyclerView venueList = venues.getView().findViewById(R.id.rv_content2);
        awaitRows(venueList, 2);
        assertEquals("东城篮球场", ((TextView) row(venueList, 0).findViewById(R.id.tv_name)).getText().toString());
        refreshBeforeTapping(body, venueList, (SmartRefreshLayout) venues.getView().findViewById(R.id.refreshLayouts), 2);
        // 1.5 s of looper time lets work that the refresh queued with a delay finish before the
        // next list is read.
        idleFor(1500);

        RecyclerView activities = body.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_content2);
        awaitRows(activities, 20);

        click(row(venueList, 1));
        Intent booking = nextStarted(body);
        assertEquals(YuYueActivity.class.getName(), booking.getComponent().getClassName());
        // Row 1 is the second venue; its business id is what the booking form will send.
        assertEquals("202", booking.getStringExtra("id"));
        // A fresh category screen is destroyed while its replies are slowed, so a late reply must
        // not throw on a background thread.
        leaveBeforeReplies(BodyActivity.class, opened);
    }

    @Test
    public void bookingNeedsPhoneAndAKnownVenue() throws Exception {
        YuYueActivity unknown = launch(YuYueActivity.class, new Intent().putExtra("id", "999"));
        click(unknown.findViewById(R.id.tv_yuyue));
        assertEquals("请输入手机号码", toast());
        // Taken before the accepted booking because the reservations list is static and keeps
        // entries from earlier tests in the same run.
        int kept = ApiStub.reservations.size();
        ((EditText) unknown.findViewById(R.id.et_phone)).setText("13900000000");
        click(unknown.findViewById(R.id.tv_yuyue));
        // Venue 999 is not in the served data, so the server's refusal becomes the toast and the
        // form stays open.
        awaitToast("场馆不存在");
        assertFalse(unknown.isFinishing());

        YuYueActivity known = launch(YuYueActivity.class, new Intent().putExtra("id", "101"));
        ((EditText) known.findViewById(R.id.et_phone)).setText("13900000000");
        click(known.findViewById(R.id.tv_yuyue));
        awaitToast("预约成功");
        assertTrue(known.isFinishing());
        assertEquals(kept + 1, ApiStub.reservations.size());
        assertEquals("101", ApiStub.reservations.get(kept).get("BusinessId"));
    }

    @Test
    public void instructorRulesShowAndClose() {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.tv_she_hui));
        SheHuiActivity rules = launch(SheHuiActivity.class, nextStarted(main));
        assertEquals("社会指导员", ((TextView) rules.findViewById(R.id.tv_title)).getText().toString());
        // Checking the ending proves the text is shown whole, trailing blank lines and space
        // included.
        assertTrue(((TextView) rules.findViewById(R.id.tv_context)).getText().toString().endsWith("一九九四年六月十日起施行。\n\n "));
        click(rules.findViewById(R.id.iv_back));
        assertTrue(rules.isFinishing());
    }
}
