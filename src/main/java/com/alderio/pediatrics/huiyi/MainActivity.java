/*
 * Hosts the main two-page screen. initView wires a bottom navigation bar to an EnablePager that
 * holds an AnswerFragment at position 0 and a MineFragment at position 1. It then starts reward
 * and interstitial ads and fires an upgrade sync request, whose result reaches an
 * UpgradeInfoCallback through a SyncObserver. immersive is set before the base onCreate runs, and
 * onStart starts RiskDetector's timer each time the activity becomes visible.
 */
package com.alderio.pediatrics.huiyi;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.base.ui.BaseActivity;
import app.common.HttpUtils;
import app.ui.ApiService;
import app.upgrade.UpgradeInfoCallback;
import app.upgrade.UpgradeManager;
import app.screen.MineFragment;
import app.device.RiskDetector;
import app.device.StatusBarUtil;
import app.ads.manager.AdSdkHelper;
import app.quiz.answer.AnswerFragment;
import core.reward.app.net.SyncObserver;

import com.dealers.penalize.maker.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.alderio.pediatrics.act.App;
import com.alderio.pediatrics.huiyi.widget.EnablePager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    public EnablePager viewPager;

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarDarkMode(true, this);

        BottomNavigationView navigation = findViewById(R.id.navigation);
        viewPager = findViewById(R.id.view_pager);

        // A null tint list shows each icon in its own colours instead of a tint.
        navigation.setItemIconTintList(null);
        // The icon size is set in pixels, so 56 dp is converted first.
        navigation.setItemIconSize(StatusBarUtil.dpToPx(56.0F));

        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        // The order of the adds fixes the page indices used by the navigation listener: 0 for the
        // answer tab and 1 for the other page.
        adapter.fragments.add(new AnswerFragment());
        adapter.fragments.add(new MineFragment());
        viewPager.setAdapter(adapter);
        // With a limit of 2 and only two pages, both fragments stay attached while switching tabs.
        viewPager.setOffscreenPageLimit(2);

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull final MenuItem item) {
                int id = item.getItemId();
                if (id == R.id.navigation_answer) {
                    viewPager.setCurrentItem(0);
                    return true;
                }
                // Any item id other than navigation_answer falls through to page 1. Returning true
                // in both branches lets the bar mark the tapped item as selected.
                viewPager.setCurrentItem(1);
                return true;
            }
        });

        AdSdkHelper.showReward(this, true);
        AdSdkHelper.showInterstitial(this, true);

        UpgradeManager syncManager = UpgradeManager.getInstance();
        // The lock on the UpgradeManager singleton is held only while the request is built and
        // subscribed; the response arrives later on the main thread, outside the lock.
        synchronized (syncManager) {
            UpgradeInfoCallback callback = new UpgradeInfoCallback(syncManager);
            // The request runs on an io thread, and SyncObserver receives the result on the main
            // thread using the application context taken from App.instance.
            HttpUtils.buildRetrofit().create(ApiService.class).sync()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SyncObserver(App.instance.getApplicationContext(), callback));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();

        // This runs on every onStart, not only on first creation, so the timer is started again
        // each time the activity returns to the foreground.
        RiskDetector.startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class FragmentAdapter extends FragmentPagerAdapter {
        /**
         * getCount and getItem read this list directly, so its order is the page order and a
         * position outside its size throws.
         */
        public List<Fragment> fragments = new ArrayList<>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
