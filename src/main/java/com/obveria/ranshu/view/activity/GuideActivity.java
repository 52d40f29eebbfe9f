/*
 * Shows three guide images in a ViewPager with an indicator, and opens LoginActivity when the
 * guide is done. onPageSelected colours the three progress bars vOne, vTwo and vThree and shows
 * the login button only on the last page. Once the last page has been selected, a leftward fling
 * detected by the gesture detector also opens the login screen. The skip text, the login button
 * and that fling each start LoginActivity and finish this activity, so pressing back from login
 * does not return here.
 */
package com.obveria.ranshu.view.activity;

import android.content.Intent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.obveria.ranshu.R;
import com.obveria.ranshu.base.BaseActivity;

public class GuideActivity extends BaseActivity {

    @BindView(R.id.guide_viewPager)
    ViewPager guideViewPager;
    @BindView(R.id.guide_indicator)
    Indicator guideIndicator;
    @BindView(R.id.guide_jump_tv)
    TextView guideJumpTv;
    @BindView(R.id.v_one)
    View vOne;
    @BindView(R.id.v_two)
    View vTwo;
    @BindView(R.id.v_three)
    View vThree;
    @BindView(R.id.bt_login)
    Button btLogin;
    private LayoutInflater inflate;
    /**
     * Page count and order come from this array; onPageSelected's switch covers only positions 0
     * to 2, so adding an image also needs a new case there.
     */
    private int[] images = {R.mipmap.p1, R.mipmap.p2, R.mipmap.p3};

    /**
     * Set when the last page is selected and never cleared, so it stays true if the user pages
     * back afterwards.
     */
    private boolean end = false;
    private GestureDetector gestureDetector;

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(guideIndicator, guideViewPager);
        // inflate must be set before setAdapter, because the adapter's getViewForTab uses it to
        // build tab views.
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(adapter);

        GestureDetector.SimpleOnGestureListener simple = new GestureDetector.SimpleOnGestureListener() {
            // A fling counts as leftward when the finger ends left of where it started; for
            // example starting at x=600 and ending at x=200 gives -400, which opens login when end
            // is true.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                /**向左划*/
                if (e2.getX() - e1.getX() < 0 && end) {
                    Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish(); // 销毁当前页面
                }

                return true;
            }
        };
        gestureDetector = new GestureDetector(this, simple);


        // The last-page check runs before the switch, so on position 2 the button is shown first
        // and then the third bar is highlighted.
        guideViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == images.length - 1) {
                    end = true;
                    if (btLogin.getVisibility() != View.VISIBLE) {
                        btLogin.setVisibility(View.VISIBLE);
                    }
                }
                // The selected page's bar gets 0xFFC6A56F and the other two get 0x1A000000;
                // positions 0 and 1 also hide the login button again.
                switch (position) {
                    case 0:
                        vOne.setBackgroundColor(0xFFC6A56F);
                        vTwo.setBackgroundColor(0x1A000000);
                        vThree.setBackgroundColor(0x1A000000);
                        if (btLogin.getVisibility() != View.GONE) {
                            btLogin.setVisibility(View.GONE);
                        }
                        break;
                    case 1:
                        vOne.setBackgroundColor(0x1A000000);
                        vTwo.setBackgroundColor(0xFFC6A56F);
                        vThree.setBackgroundColor(0x1A000000);
                        if (btLogin.getVisibility() != View.GONE) {
                            btLogin.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        vOne.setBackgroundColor(0x1A000000);
                        vTwo.setBackgroundColor(0x1A000000);
                        vThree.setBackgroundColor(0xFFC6A56F);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        guideViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector only watches touches; returning false lets the ViewPager still
                // handle the swipe itself.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        guideJumpTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                startActivity(intent);
                finish(); // 销毁当前页面
            }
        });
    }


    /**
     * Built as a field initializer, before initView runs; it only reads inflate and images when
     * the pager asks it for views.
     */
    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public View getViewForTab(int position, View view, ViewGroup container) {
            // Tab views are inflated once from tab_guide and then reused as given.
            if (view == null) {
                view = inflate.inflate(R.layout.tab_guide, container, false);
            }
            return view;
        }

        @Override
        public View getViewForPage(int position, View convertView,
                                   ViewGroup container) {
            // Each page is a plain full-size View whose background is the guide image, created
            // only when there is no view to reuse.
            if (convertView == null) {
                convertView = new View(getApplicationContext());
                convertView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // The background is set on every call because a reused view may still show another
            // page's image.
            convertView.setBackgroundResource(images[position]);


            return convertView;
        }

        @Override
        public int getCount() {
            return images.length;
        }
    };


    /**
     * Login button handler, bound by the view binding and shown only on the last page.
     */
    @OnClick(R.id.bt_login)
    public void onViewClicked() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish(); // 销毁当前页面
    }
}
