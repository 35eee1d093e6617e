/*
 * Shows three full-screen guide pages in a ViewPager and leaves for the main or login screen,
 * choosing by MyApplication.islogin, after storing "first" as false. It leaves when the start text
 * on the third page is tapped, or when the user flings leftward by at least 200 px while the third
 * page is current. onCreate builds the pages and dots, then the page listener, then the gesture
 * detector. The page listener keeps currentItem up to date, and onFling reads it.
 * dispatchTouchEvent feeds every touch to the detector before the ViewPager sees it.
 */
package com.telnovo.openparktob;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telnovo.openparktob.base.util.L;
import com.telnovo.openparktob.base.util.SPUtils;
import com.telnovo.openparktob.base.util.ScreenUtils;
import com.telnovo.openparktob.base.util.StatusBarUtil;
import com.telnovo.openparktob.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the deprecation warning for ViewPager.setOnPageChangeListener used in initEvents.
 */
@SuppressWarnings("deprecation")
public class GuideActivity extends BaseActivity {

    /** 存放小点图片资源的集合（滑动切换的小点） */
    private ArrayList<Integer> dotList = new ArrayList<>();
    /** 存放小点ImageView的集合 */
    private ArrayList<ImageView> imgList = new ArrayList<>();

    /** 存放view的集合（向导图片） */
    private List<View> mViews = new ArrayList<View>();
    private int pageIndex = 0;
    /** 加载这些页面数据的适配器 */
    private PagerAdapter mAdapter;

    private ViewPager mViewPager;
    private Button mEnterButton;
    private LinearLayout guide_dot_linear;
    private TextView tv_start;
    /**
     * Each dot shape is one shared instance: every unselected dot holds this same lpno object, so
     * a margin set on it applies to all of them.
     */
    LinearLayout.LayoutParams lpno;
    LinearLayout.LayoutParams lpsel;
    private ImageView guide_page_01,guide_page_02,guide_page_03;
    /**
     * Screen height in pixels, read before initView because initView uses it to choose the page
     * artwork.
     */
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        StatusBarUtil.translucentStatusBar(this,true);
        height = ScreenUtils.getScreenHeight(this);
        initView();
        initEvents();
        slipToMain();
    }
    private void initView(){
        guide_dot_linear = findViewById(R.id.guide_dot_linear);
        // LinearLayout.LayoutParams sizes are in pixels: a 16x16 round dot for unselected pages
        // and a 50x16 bar for the selected one.
        lpno = new LinearLayout.LayoutParams(16,16);
        lpsel = new LinearLayout.LayoutParams(50, 16);
        // Only the size of this list is used, as the number of dots; the loop does not read the
        // resource values.
        dotList.add(R.mipmap.guide_dot_no);
        dotList.add(R.mipmap.guide_dot_no);
        dotList.add(R.mipmap.guide_dot_no);
        //创建小点以及资源
        for( int i=0; i<dotList.size(); i++ ){
            ImageView imageView = new ImageView(this);
            imgList.add(i, imageView);
            // Dot 0 starts selected because the ViewPager opens on page 0.
            if(i==0){
                imageView.setBackgroundResource( R.mipmap.guide_dot_sel );
                lpsel.setMargins(10, 0, 10, 0);//4个参数按顺序分别是左上右下//设置小白点的左右间隔
                imageView.setLayoutParams(lpsel);
            }else{
                imageView.setBackgroundResource( R.mipmap.guide_dot_no );
                lpno.setMargins(10, 0, 10, 0);//4个参数按顺序分别是左上右下//设置小白点的左右间隔
                imageView.setLayoutParams(lpno);
            }
            guide_dot_linear.addView(imageView);
            // This runs on every pass, and onPageSelected also sets GONE on both of its branches,
            // so the dot row is never shown.
            guide_dot_linear.setVisibility(View.GONE);
        }
        mViewPager = findViewById(R.id.viewpager);

        LayoutInflater mLi = LayoutInflater.from(this);
        // The pages are inflated without a parent because the adapter adds them to the ViewPager
        // container itself.
        View view1 = mLi.inflate(R.layout.tab01, null);
        View view2 = mLi.inflate(R.layout.tab02, null);
        View view3 = mLi.inflate(R.layout.tab03, null);

        guide_page_01 = (ImageView) view1.findViewById(R.id.guide_page_01);
        guide_page_02 = (ImageView) view2.findViewById(R.id.guide_page_02);
        guide_page_03 = (ImageView) view3.findViewById(R.id.guide_page_03);
        // For example, a 2160 px screen gets the 1080x2160 artwork, while a 1920 px screen keeps
        // the backgrounds set by the tab layouts.
        if(height>=2016){
            guide_page_01.setBackgroundResource(R.mipmap.page_01_1080_2160);
            guide_page_02.setBackgroundResource(R.mipmap.page_02_1080_2160);
            guide_page_03.setBackgroundResource(R.mipmap.page_03_1080_2160);
        }

        tv_start = (TextView) view3.findViewById(R.id.tv_start);

        // The order of adds fixes the page positions 0, 1 and 2. The checks for currentItem == 2
        // depend on view3 being added last.
        mViews.add(view1);
        mViews.add(view2);
        mViews.add(view3);

        tv_start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Storing false makes LoadActivity skip this guide on the next launch. finish then
                // drops the guide from the back stack.
                SPUtils.put(GuideActivity.this, "first", false);
                if(MyApplication.islogin){
                    startActivity(GuideActivity.this,MainActivity.class);
                    finish();
                }else{
                    startActivity(GuideActivity.this,LoginActivity.class);
                    finish();
                }
            }
        });

        mAdapter = new PagerAdapter() {
            //如果它的结构视图对象与在Link对象返回的对象之间的关联，instantiateItem（ViewGroup的，int）。
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The identity test works because instantiateItem returns the page View itself as
                // the key object.
                return view == object;
            }

            //获得页面的总数
            @Override
            public int getCount() {
                return mViews.size();
            }

            //从容器中删除所提供的视图
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The same three View objects are reused and never inflated again. Each must be
                // removed here before instantiateItem can add it again, because a View may have
                // only one parent.
                container.removeView(mViews.get(position));
            }

            //创建指定位置的页面视图
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = mViews.get(position);
                container.addView(v);
                return v;
            }

        };

        mViewPager.setAdapter(mAdapter);
    }
    private void initEvents() {
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                L.i("onPageSelected    " + position);
                // This is the only place currentItem changes, and onFling reads it to know whether
                // the last page is showing.
                currentItem = position;
                if (currentItem == 2) {
                    guide_dot_linear.setVisibility(View.GONE);
                } else {
                    guide_dot_linear.setVisibility(View.GONE);
                    // Every dot is reset to unselected before the current one is marked. For
                    // example, moving to page 1 gives dots 0 and 2 the lpno shape and dot 1 the
                    // lpsel shape.
                    for(int i=0;i<imgList.size();i++){
                        imgList.get(i).setBackgroundResource(R.mipmap.guide_dot_no);
                        imgList.get(i).setLayoutParams(lpno);
                    }
                    imgList.get(currentItem).setBackgroundResource(R.mipmap.guide_dot_sel);
                    imgList.get(currentItem).setLayoutParams(lpsel);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                L.i("onPageScrollStateChanged    " + state);
            }
        });
    }
    GestureDetector mGestureDetector;
    int currentItem = 0;
    /**
     * Measured in raw screen pixels along X.
     */
    int flaggingWidth = 200; // 滑动的最小距离
    private void slipToMain(){
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2,
                                   float velocityX, float velocityY) {
                // 参数解释：
                // e1：第1个ACTION_DOWN MotionEvent
                // e2：最后一个ACTION_MOVE MotionEvent
                // velocityX：X轴上的移动速度，像素/秒
                // velocityY：Y轴上的移动速度，像素/秒

                L.i(currentItem + "   e1   " + e1 + "   e2    " + e2 + "    velocityX    " + velocityX + "    velocityY   " + velocityY);

                //currentItem：默认为0，从--》向第三页滑动，然后等第3个Item显示了，用手指向->滑动，跳到主页面。
                if(currentItem == 2){
                    // The difference is positive only for a leftward finger movement. For example,
                    // starting at x=900 and ending at x=650 gives 250, which passes the check; a
                    // rightward fling gives a negative value and is ignored.
                    if(e1.getRawX() - e2.getRawX() >= flaggingWidth){
                        SPUtils.put(GuideActivity.this, "first", false);
                        if(MyApplication.islogin){
                            startActivity(GuideActivity.this, MainActivity.class);
                            finish();
                        }else{
                            startActivity(GuideActivity.this,LoginActivity.class);
                            finish();
                        }
                        // Returning true tells dispatchTouchEvent to cancel the event, so the
                        // ViewPager does not go on with the gesture.
                        return true;
                    }

                }
                return false;
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only events that no child view consumed reach this method. The detector sees them here
        // in addition to the pass in dispatchTouchEvent.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // When onFling accepts the leave gesture, the action is rewritten to ACTION_CANCEL before
        // normal dispatch. The ViewPager then abandons its drag instead of settling a page while
        // the activity finishes.
        if (mGestureDetector.onTouchEvent(event))
            event.setAction(MotionEvent.ACTION_CANCEL);
        return super.dispatchTouchEvent(event);
    }
}
