/*
 * Hosts five bottom-tab pages in a single container and switches between them by hiding and
 * showing. initFragment adds all five fragments to fl_frame once, hides every page except home,
 * and then calls switchFragment with the "fragment" intent extra (default 0). switchFragment
 * resets every tab label through initStatus, highlights the chosen tab, sets the status-bar look
 * and swaps which page is visible. The latest instance is published in the static mainActivity
 * field, Back sends the app to the home screen, and missing storage, camera and location
 * permissions are requested together at startup.
 */
package com.belsatec.tiyus.UI.Main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.belsatec.tiyus.R;
import com.belsatec.tiyus.UI.Basic.BasicActivity;
import com.belsatec.tiyus.UI.Basic.BasicFragment;
import com.belsatec.tiyus.UI.Main.Home.HomeFragment;
import com.belsatec.tiyus.UI.Main.Member.MemberFragment;
import com.belsatec.tiyus.UI.Main.Publication.PublicationFragment;
import com.belsatec.tiyus.UI.Main.RegProgramme.RegProgrammeFragment;
import com.belsatec.tiyus.UI.Main.Shopping.ShoppingFragment;
import com.belsatec.tiyus.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicActivity
{
    /**
     * Intent extra key that initFragment reads to choose the starting tab.
     */
    public static final String FRAGMENT_TYPE = "fragment";
    /**
     * Set in onCreate; onDestroy clears it only while it still points at this instance, so
     * destroying an older activity does not wipe a newer one's reference.
     */
    public static MainActivity mainActivity;
    /**
     * Tab positions that also serve as indexes into fragmentBeanList, so the add order in
     * initFragment must match these values.
     */
    public static final int HOME_FRAGMENT = 0, PUBLICATION_FRAGMENT = 1,
            QR_CODE_FRAGMENT = 2, SHOPPING_FRAGMENT = 3, MEMBER_FRAGMENT = 4;

    private List<BasicFragment> fragmentBeanList;
    /**
     * The page currently visible; switchFragment compares against it to skip reselection and hides
     * it when switching.
     */
    private BasicFragment currentFragment = null;

    ConstraintLayout cl_home, cl_reservation, cl_qrcode, cl_shopping, cl_member;

    ImageView iv_home, iv_reservation, iv_qrcode, iv_shopping, iv_member;
    TextView tv_home, tv_reservation, tv_reg_programme, tv_shopping, tv_member;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        cl_home = findViewById(R.id.cl_home);
        cl_home.setOnClickListener(this);
        cl_reservation = findViewById(R.id.cl_reservation);
        cl_reservation.setOnClickListener(this);
        cl_qrcode = findViewById(R.id.cl_qrcode);
        cl_qrcode.setOnClickListener(this);
        cl_shopping = findViewById(R.id.cl_shopping);
        cl_shopping.setOnClickListener(this);
        cl_member = findViewById(R.id.cl_member);
        cl_member.setOnClickListener(this);

        iv_home = findViewById(R.id.iv_home);
        tv_home = findViewById(R.id.tv_home);
        iv_reservation = findViewById(R.id.iv_reservation);
        tv_reservation = findViewById(R.id.tv_reservation);
        iv_shopping = findViewById(R.id.iv_shopping);
        tv_shopping = findViewById(R.id.tv_shopping);
        iv_qrcode = findViewById(R.id.iv_qrcode);
        tv_reg_programme = findViewById(R.id.tv_reg_programme);
        iv_member = findViewById(R.id.iv_member);
        tv_member = findViewById(R.id.tv_member);

        checkPermission();
        setBlackTextStatusBar(false);

        // Published before initFragment, so other code reading this static field sees the instance
        // during the first tab switch.
        mainActivity = this;

        initFragment();
    }

    protected void initFragment()
    {
        fragmentBeanList = new ArrayList<>();
        fragmentBeanList.add(new HomeFragment()); //首页
        fragmentBeanList.add(new PublicationFragment()); //预定发布
        fragmentBeanList.add(new RegProgrammeFragment()); //报名项目
        fragmentBeanList.add(new ShoppingFragment()); //赛事购
        fragmentBeanList.add(new MemberFragment()); //我的

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All five pages are added in a single transaction, so later switches only hide and show
        // them and each page keeps its state.
        transaction.add(R.id.fl_frame, fragmentBeanList.get(HOME_FRAGMENT));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(PUBLICATION_FRAGMENT));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(QR_CODE_FRAGMENT));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(SHOPPING_FRAGMENT));
        transaction.add(R.id.fl_frame, fragmentBeanList.get(MEMBER_FRAGMENT));

        //隐藏除首页外的所有fragment，然后切换到intent指定的fragment
        transaction.hide(fragmentBeanList.get(PUBLICATION_FRAGMENT));
        transaction.hide(fragmentBeanList.get(QR_CODE_FRAGMENT));
        transaction.hide(fragmentBeanList.get(SHOPPING_FRAGMENT));
        transaction.hide(fragmentBeanList.get(MEMBER_FRAGMENT));

        transaction.commit();
        // Home is marked as current before the switch. With extra 0, home equals current, so
        // switchFragment only styles the tab; any other value hides home and shows the requested
        // page.
        currentFragment = fragmentBeanList.get(HOME_FRAGMENT);
        // The extra must be between 0 and 4, because switchFragment indexes fragmentBeanList with
        // it directly.
        int position = getIntent().getIntExtra(FRAGMENT_TYPE, 0);
        switchFragment(position);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (mainActivity == this)
            mainActivity = null;
        EventBus.getDefault().unregister(this);
    }

    public void switchFragment(int position)
    {
        BasicFragment fragment = fragmentBeanList.get(position);
        // Resets every tab to a gray or unselected icon with black 10sp text before the chosen tab
        // is redrawn at 11sp in the accent color.
        initStatus();
        switch (position)
        {
            case HOME_FRAGMENT://首页
                iv_home.setImageDrawable(getDrawable(R.drawable.ic_home));
                tv_home.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_home.setTextSize(11f);
                if (fragment == null)
                    fragment = new HomeFragment();
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;

            case PUBLICATION_FRAGMENT://预定
                setBlackTextStatusBar(false);
                iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai));
                tv_reservation.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reservation.setTextSize(11f);
                if (fragment == null)
                    fragment = new PublicationFragment();
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                break;

            case SHOPPING_FRAGMENT://赛事购
                tv_shopping.setTextColor(getResources().getColor(R.color.colorAccent));
                iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_sai_shi_black));
                tv_shopping.setTextSize(11f);
                if (fragment == null)
                    fragment = new ShoppingFragment();
                setSystemBarHeight();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(false);
                break;

            // This tab changes only its label; initStatus does not reset iv_qrcode either, so that
            // icon looks the same whether the tab is selected or not.
            case QR_CODE_FRAGMENT://报名项目
                tv_reg_programme.setTextColor(getResources().getColor(R.color.colorAccent));
                tv_reg_programme.setTextSize(11f);
                if (fragment == null)
                    fragment = new RegProgrammeFragment();
                setSystemBarHeight();
                setBlackTextStatusBar(false);
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                break;

            case MEMBER_FRAGMENT://我的
                tv_member.setTextSize(11f);
                iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber));
                tv_member.setTextColor(getResources().getColor(R.color.colorAccent));
                if (fragment == null)
                    fragment = new MemberFragment();
                // Member is the only tab that calls setNoSystemBar and the only one that passes
                // true to setBlackTextStatusBar; every other tab passes false.
                setNoSystemBar();
                setSystemBarColor(getResources().getDrawable(R.drawable.bg_star_end));
                setBlackTextStatusBar(true);
                break;
        }
        if (currentFragment != null)
        {
            // Reselecting the visible tab leaves the fragments alone and does not call reShow.
            if (currentFragment.equals(fragment))
                return;
            else
            {
                // Hide and show are committed together, and reShow is then called only when a
                // different page becomes visible.
                getSupportFragmentManager().beginTransaction().hide(currentFragment).show(fragment).commit();
                fragment.reShow();
            }
        }
        currentFragment = fragment;
    }

    private void initStatus()
    {
        iv_home.setImageDrawable(getDrawable(R.drawable.ic_home_gray));
        iv_reservation.setImageDrawable(getDrawable(R.drawable.ic_re_mai_bf));
        iv_member.setImageDrawable(getDrawable(R.drawable.ic_my_mumber_bf));
        iv_shopping.setImageDrawable(getDrawable(R.drawable.ic_sai_shi_gray));

        tv_home.setTextColor(getResources().getColor(R.color.black));
        tv_shopping.setTextColor(getResources().getColor(R.color.black));
        tv_reg_programme.setTextColor(getResources().getColor(R.color.black));
        tv_member.setTextColor(getResources().getColor(R.color.black));
        tv_reservation.setTextColor(getResources().getColor(R.color.black));

        tv_home.setTextSize(10f);
        tv_shopping.setTextSize(10f);
        tv_reg_programme.setTextSize(10f);
        tv_member.setTextSize(10f);
        tv_reservation.setTextSize(10f);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.cl_home:
                switchFragment(HOME_FRAGMENT);
                break;
            case R.id.cl_reservation:
                switchFragment(PUBLICATION_FRAGMENT);
                break;
            case R.id.iv_qrcode:
                switchFragment(QR_CODE_FRAGMENT);
                break;
            case R.id.cl_qrcode:
                switchFragment(QR_CODE_FRAGMENT);
                break;
            case R.id.cl_shopping:
                switchFragment(SHOPPING_FRAGMENT);
                break;
            case R.id.cl_member:
                switchFragment(MEMBER_FRAGMENT);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            PreferencesUtil.imgs(this);
            // Starts the launcher's home intent and returns true, so Back moves the task to the
            // background without finishing this activity.
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addCategory(Intent.CATEGORY_HOME);
            startActivity(i);
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    public void checkPermission()
    {
        String permissions[] = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION};

        // Stays 0 if the package lookup fails, and that skips the runtime request below.
        int targetSdkVersion = 0;
        try
        {
            final PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            targetSdkVersion = info.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        // Runtime permission requests apply only from Android 6.0 (M) on, and only when the app
        // also targets M or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdkVersion >= Build.VERSION_CODES.M)
        {
            // 只有未全部授予时才申请权限
            if (!checkPermissionAllGranted(permissions))
            {
                // All four permissions are requested together under request code 1, the code that
                // onRequestPermissionsResult checks.
                ActivityCompat.requestPermissions(this, permissions, 1);
            }
        }
    }

    private boolean checkPermissionAllGranted(String[] permissions)
    {
        for (String permission : permissions)
        {
            // Returns false at the first permission that is not granted.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
            {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        // Only request code 1 is handled here; a full grant writes just a log line, and nothing
        // else in this class depends on the result.
        if (requestCode == 1)
        {
            boolean isAllGranted = true;

            // 判断是否所有的权限都已经授予了
            for (int grant : grantResults)
            {
                if (grant != PackageManager.PERMISSION_GRANTED)
                {
                    isAllGranted = false;
                    break;
                }
            }

            if (isAllGranted)
            {
                Log.e("err", "权限都授权了");
            }

        }
    }

}
