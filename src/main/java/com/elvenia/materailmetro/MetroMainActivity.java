/*
 * Main screen with a five-tab bottom navigation bar. Selecting a tab wraps its position in a
 * MainEvent and passes it to onEventMainThread. EventBus also calls that same handler for posted
 * MainEvents while the activity is registered, which is from onCreate until onDestroy.
 */
package com.elvenia.materailmetro;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elvenia.materailmetro.event.MainEvent;

import de.greenrobot.event.EventBus;

public class MetroMainActivity extends AppCompatActivity {

    protected BottomNavigationBar bottomNavigationBar;
    protected int select_location = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metro_main_activity);
        // Must follow setContentView, because initView looks up the bar in the inflated layout.
        initView();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops its reference to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(MainEvent event) {

    }

    /**
     * 设置底部导航栏的样式
     */
    private void initView() {
        bottomNavigationBar = $(R.id.bottom_navigation_bar);
        bottomNavigationBar.setActiveColor(R.color.primary).setInActiveColor("#6d6d6d").setBarBackgroundColor("#FFFFFF");
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);

        // Tab positions follow the order of the addItem calls, 0 for the first through 4 for the
        // last; initialise builds the bar from the items added before it.
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.ic_collect_normal, "收藏"))
                .addItem(new BottomNavigationItem(R.drawable.ic_map_normal, "地图"))
                .addItem(new BottomNavigationItem(R.drawable.ic_homepage_normal, "线路图"))
                .addItem(new BottomNavigationItem(R.drawable.ic_search_normal, "搜索"))
                .addItem(new BottomNavigationItem(R.drawable.ic_more_normal, "更多"))
                .initialise();

        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Example: tapping the third tab passes MainEvent(2), with start and end locations
                // left at -1.
                onEventMainThread(new MainEvent(position));
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * 自定义findViewById的方法
     */
    public <T extends View> T $(@IdRes int resId) {
        // The cast is unchecked, so a mismatched target type fails with ClassCastException where
        // the result is assigned.
        return (T) super.findViewById(resId);
    }
}
