/*
 * Tests the projects tab. A grid item opens a category screen whose list comes from a search by
 * trade id, and its rows open an enquiry form. The form checks name, then phone, before it sends.
 * The training screen shows fixed details and books after a loading dialog.
 */
package com.belsatec.tiyus;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belsatec.tiyus.UI.Main.MainActivity;
import com.belsatec.tiyus.UI.Main.Publication.ChangJiaInfoActivity;
import com.belsatec.tiyus.UI.Main.Publication.PeiXunActivity;
import com.belsatec.tiyus.UI.Main.RegProgramme.InfosZiXUnActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ProjectsTest extends AppTest {

    @Test
    public void categoryListsItsTradeProjects() throws Exception {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, MainActivity.QR_CODE_FRAGMENT));
        GridView grid = main.findViewById(R.id.gv_items);
        // performItemClick with position 1 taps the second grid item, reaching the grid's listener
        // as a user tap would.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent opened = nextStarted(main);
        // Position 1 becomes index 2, so the index passed on is one more than the position; 0 is
        // only the default when the extra is absent.
        assertEquals(2, opened.getIntExtra("index", 0));
        ChangJiaInfoActivity category = launch(ChangJiaInfoActivity.class, opened);
        assertEquals("篮球培训", ((TextView) category.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView list = category.findViewById(R.id.rv_content);
        awaitRows(list, 3); // the second URL asks for tradeid 5
        // Row 0's name shows the list holds the served projects in served order.
        assertEquals("羽毛球馆新建", ((TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // The third row opens the enquiry form.
        click(row(list, 2));
        assertEquals(InfosZiXUnActivity.class.getName(), nextStarted(category).getComponent().getClassName());
    }

    @Test
    public void enquiryNeedsNameAndPhone() throws Exception {
        InfosZiXUnActivity form = launch(InfosZiXUnActivity.class, new Intent());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
        // Taken first because the enquiries list is static and keeps entries from earlier tests.
        int kept = ApiStub.enquiries.size();
        click(form.findViewById(R.id.tv_submit));
        // Name is checked before phone: with a phone but no name, the name prompt shows.
        assertEquals("请输入姓名", toast());
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请输入手机号码", toast());
        idleFor(200);
        // Still the same size after 200 ms, so neither refused tap sent a request.
        assertEquals(kept, ApiStub.enquiries.size());

        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000000");
        click(form.findViewById(R.id.tv_submit));
        awaitToast("提交成功");
        assertTrue(form.isFinishing());
        // The recorded form carries the typed name under the field Name.
        assertEquals("张三", ApiStub.enquiries.get(kept).get("Name"));
    }

    @Test
    public void trainingShowsAndBooks() {
        MainActivity main = launch(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, MainActivity.QR_CODE_FRAGMENT));
        click(main.findViewById(R.id.ll_peixun));
        PeiXunActivity training = launch(PeiXunActivity.class, nextStarted(main));
        assertEquals("初心体育羽毛球培训", ((TextView) training.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("￥ 1280", ((TextView) training.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("培训地点：大生智能运动中心羽毛球馆", ((TextView) training.findViewById(R.id.tv_address)).getText().toString());
        click(training.findViewById(R.id.tv_send));
        // Booking first shows a loading dialog and keeps the screen open.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertFalse(training.isFinishing());
        // Only looper time is spent here, no reply is awaited: within 2100 ms the toast appears
        // and the screen finishes.
        idleFor(2100);
        assertEquals("预定成功", toast());
        assertTrue(training.isFinishing());
    }
}
