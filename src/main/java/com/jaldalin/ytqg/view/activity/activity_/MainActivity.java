/*
 * Hosts the app's three-page main screen: a ViewPager whose pages are chosen by swiping or by
 * tapping one of three check boxes or their surrounding layouts, with the boxes kept in step so
 * the current page's box is checked. Startup first requests the tab titles from the server and
 * builds the pager only in the request's finish callback, so the views are wired after the network
 * round trip. Page 1 turns on back-key interception, which lets a registered FragmentBackListener
 * consume back presses. Elsewhere, and when the listener declines, back uses a
 * press-twice-within-two-seconds exit.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.ActivitiesManager;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.MainTabTitleBean;
import com.jaldalin.ytqg.model.dao.entity.UserSystem;
import com.jaldalin.ytqg.model.net.FragmentBackListener;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.fragment.AdvertFragment;
import com.jaldalin.ytqg.view.fragment.MainHomeFragment;
import com.jaldalin.ytqg.view.fragment.NewTemporaryBookFragment;
import com.jaldalin.ytqg.view.fragment.NewsFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 *首页
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.activity_main_view_pager)
    ViewPager activityMainViewPager;
    @BindView(R.id.activity_main_home_rb)
    CheckBox activityMainHomeRb;
    @BindView(R.id.activity_main_fortune_rb)
    CheckBox activityMainFortuneRb;
    /**
     * Bound to the rb5 view id rather than a fortune id; this box drives page 1.
     */
    @BindView(R.id.activity_main_home_rb5)
    CheckBox activityMainFortuneRb5;
    UserSystem userSystem;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always prompts.
     */
    private long mExitTime;
    @BindView(R.id.activity_main_home_rb1)
    LinearLayout homeLinearLayout;
    @BindView(R.id.activity_main_fortune_rb1)
    LinearLayout fortuneLinearLayout;
    /**
     * Filled only by the title request callback; its first three entries label the boxes in
     * initView.
     */
    private List<String> mTitleList=new ArrayList<>();
    private FragmentPagerAdapter mFragmentAdapter;

    //用于接管返回事件
    private boolean isInterception = false;
    /**
     * Set from outside through setBackListener and consulted by onKeyDown only while
     * isInterception is true.
     */
    private FragmentBackListener backListener;
    //fragment 缓存
    private Fragment cachedFragment0, cachedFragment1, cachedFragment2;

    @Override
    public boolean getStatuBarTranslucent() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.text_white;
    }

    @Override
    public boolean getStatuBarLightMode() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        // Views that depend on the titles are not touched here; initView runs later from the
        // request's finish callback.
        loadTitle();
    }

    private void loadTitle(){
        GetModel.getInstance().getMainTabTitle(new OkHttpUICallBack<List<MainTabTitleBean>>(this, new TypeToken<List<MainTabTitleBean>>() {
        }.getType()) {
            @Override
            protected void _onResponse(Call call, List<MainTabTitleBean> response) throws IOException {
              // Titles are appended in response order. A web URL is registered only for an entry
              // with a non-empty icon: icon "2" registers the fixed string "list", and any other
              // icon registers the entry's own weburl. With icons [null, "2", "5"], two URLs are
              // added.
              for (int i=0;i<response.size();i++){
                  mTitleList.add(response.get(i).getTitle());
                  if(response.get(i).getIcon()!=null&&!response.get(i).getIcon().isEmpty()) {
                      if (response.get(i).getIcon().equals("2")){
                          MyApplication.addWebUrl("list");
                      }else{
                          MyApplication.addWebUrl(response.get(i).getWeburl());
                      }
                  }
              }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }

            @Override
            protected void _onFinished() {
                // Building the pager here, after _onResponse has filled the title list, lets
                // initView use the server titles when they arrived and the defaults otherwise.
                initView();
            }
        }.unShowDefaultMessage());
    }

    private void initView() {



       // Index 0 labels the home box (page 0), index 1 the rb5 box (page 1) and index 2 the
       // fortune box (page 2). With fewer than three titles, the fixed defaults are used.
       if(mTitleList != null && mTitleList.size() > 2){
            activityMainHomeRb.setText(mTitleList.get(0));
            activityMainFortuneRb5.setText(mTitleList.get(1));
            activityMainFortuneRb.setText(mTitleList.get(2));
        }else{
           activityMainHomeRb.setText("情感");
           activityMainFortuneRb5.setText("故事会");
           activityMainFortuneRb.setText("测算");
        }

        mFragmentAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // NewsFragment is only a fallback for positions outside 0 to 2, which a count of 3
                // never requests.
                Fragment fragment = new NewsFragment();
                switch (position) {
                    case 0:
                        fragment = new MainHomeFragment();
                        break;
                    case 1:
                        fragment = new NewTemporaryBookFragment();
                        break;
                    case 2:
                        fragment = new AdvertFragment();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 3;
            }
        };
        // Checks the home box before the adapter is attached, matching the pager's starting page
        // 0.
        setupCheckBoxUnChecked(0);
        // A limit of 2 with three pages keeps every page's fragment alive, so switching tabs does
        // not rebuild them.
        activityMainViewPager.setOffscreenPageLimit(2);
        activityMainViewPager.setAdapter(mFragmentAdapter);
        activityMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep the boxes and back interception in step with the page; only page 1
                // intercepts.
                switch (position) {
                    case 0:
                        setupCheckBoxUnChecked(0);
                        setInterception(false);
                        break;
                    case 1:
                        setupCheckBoxUnChecked(1);
                        setInterception(true);
                        break;
                    case 2:
                        setupCheckBoxUnChecked(2);
                        setInterception(false);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // These listeners only fix which box is checked; they do not move the pager, which is done
        // by the click handler checked.
        activityMainFortuneRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    setupCheckBoxUnChecked(2);
            }
        });
        activityMainFortuneRb5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    setupCheckBoxUnChecked(1);
            }
        });
    }

    /**
     * Clears all three boxes and then checks the one for the given page, so 0, 1 or 2 leaves
     * exactly one checked and any other value leaves none. Clearing first also fires the check
     * listeners with false, which they ignore.
     */
    private void setupCheckBoxUnChecked(int position) {
        activityMainHomeRb.setChecked(false);
        activityMainFortuneRb5.setChecked(false);
        activityMainFortuneRb.setChecked(false);

        switch (position) {
            case 0:
                activityMainHomeRb.setChecked(true);
                break;
            case 1:
                activityMainFortuneRb5.setChecked(true);
                break;
            case 2:
                activityMainFortuneRb.setChecked(true);
                break;
        }
    }

    /**
     * Each check box and its surrounding layout map to the same page, and rb4 has no field and
     * serves only as a click target for page 1. setCurrentItem with false jumps without the slide
     * animation, and onPageSelected then repeats the same box and interception update.
     */
    @OnClick({R.id.activity_main_home_rb1, R.id.activity_main_home_rb, R.id.activity_main_fortune_rb1, R.id.activity_main_fortune_rb, R.id.activity_main_home_rb5, R.id.activity_main_home_rb4})
    public void checked(View v) {
        switch (v.getId()) {
            case R.id.activity_main_home_rb:
            case R.id.activity_main_home_rb1:
                setupCheckBoxUnChecked(0);
                activityMainViewPager.setCurrentItem(0, false);
                setInterception(false);
                break;
            case R.id.activity_main_fortune_rb:
            case R.id.activity_main_fortune_rb1:
                setupCheckBoxUnChecked(2);
                activityMainViewPager.setCurrentItem(2, false);
                setInterception(false);
                break;
            case R.id.activity_main_home_rb5:
            case R.id.activity_main_home_rb4:
                setupCheckBoxUnChecked(1);
                activityMainViewPager.setCurrentItem(1, false);
                setInterception(true);
                break;
        }
    }

    /**
     * While intercepting with a listener set, the listener gets the back key first, and true consumes
     * it. If interception is on but no listener is set, the key goes straight to the default
     * handling with no exit prompt. Repeat count 0 ignores auto-repeat from a held key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isInterception && keyCode == KeyEvent.KEYCODE_BACK) {
            if (backListener != null) {
                boolean back = backListener.onBackForward();
                if (back) {
                    return true;
                } else {
                    // When the listener declines, back falls through to the same double-press exit
                    // used on the other pages.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getRepeatCount() == 0) {

                        exit();
                        return true;
                    }
                }
            }
            // Reached when interception is on but no listener is set, or on a repeated key event
            // after the listener declined.
            return super.onKeyDown(keyCode, event);
        } else {

            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {

                exit();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Shows a toast on a first press and records its time; a second press within 2000 ms finishes
     * this activity and asks ActivitiesManager to exit. Example: a press at 10000 ms shows the
     * toast, then a press at 11500 ms (1500 ≤ 2000) exits, while a press at 12500 ms (2500 > 2000)
     * would only show the toast again.
     */
    public void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(this, "再按一次本程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();

            ActivitiesManager.getInstance().exit();
        }

    }

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    /**
     * onKeyDown calls this listener only while isInterception is true, and the page change and
     * click handlers turn that flag on for page 1 alone.
     */
    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public boolean isInterception() {
        return isInterception;
    }

    /**
     * Overwritten by every page change and tab click, so a value set from outside lasts only until
     * the next one.
     */
    public void setInterception(boolean interception) {
        isInterception = interception;
    }

}
