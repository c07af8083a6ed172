/*
 * Checks MainActivity's bottom tabs: each tab view shows its own fragment, colors its label with
 * the accent and turns the other labels black. The fragment extra picks the opening tab, launch
 * requests permissions that include the camera, and the back key starts the home screen after
 * saving the imgs flag.
 */
package com.belsatec.tiyus;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belsatec.tiyus.UI.Main.Home.HomeFragment;
import com.belsatec.tiyus.UI.Main.MainActivity;
import com.belsatec.tiyus.UI.Main.Member.MemberFragment;
import com.belsatec.tiyus.UI.Main.Publication.PublicationFragment;
import com.belsatec.tiyus.UI.Main.RegProgramme.RegProgrammeFragment;
import com.belsatec.tiyus.UI.Main.Shopping.ShoppingFragment;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    /**
     * TABS, LABELS and FRAGMENTS are parallel arrays indexed by tab number 0 to 4, the same
     * numbers the MainActivity.FRAGMENT_TYPE extra takes.
     */
    private static final int[] TABS = {R.id.cl_home, R.id.cl_reservation, R.id.cl_qrcode, R.id.cl_shopping, R.id.cl_member};
    private static final int[] LABELS = {R.id.tv_home, R.id.tv_reservation, R.id.tv_reg_programme, R.id.tv_shopping, R.id.tv_member};
    private static final Class<?>[] FRAGMENTS = {HomeFragment.class, PublicationFragment.class,
            RegProgrammeFragment.class, ShoppingFragment.class, MemberFragment.class};

    @Test
    public void opensOnHomeAsksPermissionsAndSwitchesTabs() {
        MainActivity activity = launch(MainActivity.class, new Intent());
        assertShows(activity, 0);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.CAMERA));
        // Ending on 0 checks that going back to home hides a fragment that was shown before.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            click(activity.findViewById(TABS[tab]));
            assertShows(activity, tab);
        }
    }

    @Test
    public void fragmentExtraOpensThatTab() {
        // Extra 3 opens the shopping fragment with its label accented, with no tab click.
        assertShows(launch(MainActivity.class, new Intent().putExtra(MainActivity.FRAGMENT_TYPE, 3)), 3);
    }

    @Test
    public void backSavesFlagAndGoesHome() {
        MainActivity activity = launch(MainActivity.class, new Intent());
        // onKeyDown is called directly, as a key press would reach it.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = nextStarted(activity);
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        // This reads the same SharedPreferences file and key that PreferencesUtil.imgs writes;
        // false comes back only if nothing was saved.
        assertTrue(activity.getSharedPreferences("tiyus", Context.MODE_PRIVATE).getBoolean("imgs", false));
    }

    private static void assertShows(MainActivity activity, int tab) {
        int accent = activity.getResources().getColor(R.color.colorAccent);
        int black = activity.getResources().getColor(R.color.black);
        for (int i = 0; i < TABS.length; i++)
            assertEquals(i == tab ? accent : black, ((TextView) activity.findViewById(LABELS[i])).getCurrentTextColor());
        // getFragments lists only fragments added to the manager; each must be visible exactly
        // when it is of the chosen tab's class, so a shown fragment of another tab fails.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            assertEquals(fragment.getClass() == FRAGMENTS[tab], fragment.isVisible());
    }
}
