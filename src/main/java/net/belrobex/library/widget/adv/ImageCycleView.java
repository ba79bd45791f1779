/*
 * Shows a horizontally swipeable banner of images loaded by URL through Glide, with a row of
 * indicator dots laid over the bottom, and can advance it automatically on the main thread.
 * setConfig places the dot row and stores spacing, placeholder, interval, start index and click
 * callback, while setImageUrl builds the dots, installs a fresh adapter and jumps to the start
 * page, so spacing and start index only take effect on the next setImageUrl. The cycling flag set
 * by start and stop is checked by cycleTask, the page-change listener and onAttachedToWindow
 * before cycleTask is posted again. Pager positions repeat the URL list many times, and both the
 * adapter and the dots reduce a position modulo the list size.
 */
package net.belrobex.library.widget.adv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 类说明: 轮播图; setConfig 设置指示点/间隔/占位图/点击, setImageUrl 设置图片, start/stop 开始/停止自动轮播
 */
public class ImageCycleView extends FrameLayout {

    /**
     * 指示点位置: 右下
     */
    public static final int INDICATOR_RIGHT = 0;
    /**
     * 指示点位置: 下方居中
     */
    public static final int INDICATOR_CENTER = 1;
    /**
     * 指示点位置: 左下
     */
    public static final int INDICATOR_LEFT = 2;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    /**
     * Starts with defaults so setImageUrl and start work even if setConfig is never called;
     * setConfig(null) also falls back to a fresh default.
     */
    private Config config = new Config();
    /**
     * The view's own list: setImageUrl clears and refills it, so later changes to the caller's
     * list don't show up here.
     */
    private final ArrayList<String> urls = new ArrayList<>();
    /**
     * Bound to the main looper so cycleTask runs on the UI thread that owns the ViewPager.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True between start and stop; it survives detaching so onAttachedToWindow can resume cycling.
     */
    private boolean cycling;

    public interface OnItemClickListener {
        /**
         * @param position 图片在 setImageUrl 列表中的下标
         */
        void onItemClick(View view, int position);
    }

    /**
     * 轮播配置; 边距的单位为 dp, 时间为毫秒
     */
    public static class Config {
        private int indicatorPos = INDICATOR_RIGHT;
        /**
         * A drawable resource id; 0 leaves the dot image untouched in updateIndicator, as does a 0
         * for indicatorSelectRes.
         */
        private int indicatorNormalRes;
        private int indicatorSelectRes;
        private int indicatorMargin = 5;
        private int bottomMargin = 10;
        private int rightMargin = 10;
        private int placeHolder;
        /**
         * Delay in milliseconds used for every post of cycleTask.
         */
        private int time = 5000;
        private int currentIndex;
        private OnItemClickListener onItemClickListener;

        public Config setIndicatorPos(int indicatorPos) {
            this.indicatorPos = indicatorPos;
            return this;
        }

        public Config setIndicatorNormalRes(int indicatorNormalRes) {
            this.indicatorNormalRes = indicatorNormalRes;
            return this;
        }

        public Config setIndicatorSelectRes(int indicatorSelectRes) {
            this.indicatorSelectRes = indicatorSelectRes;
            return this;
        }

        /**
         * 指示点之间的间距
         */
        public Config setIndicatorMargin(int indicatorMargin) {
            this.indicatorMargin = indicatorMargin;
            return this;
        }

        public Config setBottomMargin(int bottomMargin) {
            this.bottomMargin = bottomMargin;
            return this;
        }

        /**
         * 指示点离右边 (靠左时为左边) 的距离
         */
        public Config setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
            return this;
        }

        public Config setPlaceHolder(int placeHolder) {
            this.placeHolder = placeHolder;
            return this;
        }

        /**
         * 自动轮播的间隔
         */
        public Config setTime(int time) {
            this.time = time;
            return this;
        }

        /**
         * 首先显示的图片下标 (超出图片数时取余)
         */
        public Config setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
            return this;
        }

        public Config setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
            return this;
        }
    }

    /**
     * Advances one page with animation and reschedules itself, and stops rescheduling once cycling
     * is false or there are fewer than two images. The position only grows, e.g. from 1501 to
     * 1502, and the modulo in the adapter turns that into the next image.
     */
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            if (cycling && urls.size() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, config.time);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Added after the pager so it draws on top of the images; its gravity and margins are set
        // later in setConfig.
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 手指拖动时暂停自动轮播, 停下后重新计时
                handler.removeCallbacks(cycleTask);
                // Any state change cancels the pending tick, so a drag or an animated settle never
                // overlaps an automatic turn; once the pager is idle again the full interval
                // restarts from that moment.
                if (state == ViewPager.SCROLL_STATE_IDLE && cycling) {
                    handler.postDelayed(cycleTask, config.time);
                }
            }
        });
    }

    public void setConfig(Config config) {
        this.config = config == null ? new Config() : config;
        // Relies on the FrameLayout params given to indicatorLayout in the constructor.
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        params.bottomMargin = dp(this.config.bottomMargin);
        // Both side margins take rightMargin, so the same gap applies whichever bottom corner the
        // dots sit in.
        params.leftMargin = dp(this.config.rightMargin);
        params.rightMargin = dp(this.config.rightMargin);
        if (this.config.indicatorPos == INDICATOR_CENTER) {
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else if (this.config.indicatorPos == INDICATOR_LEFT) {
            params.gravity = Gravity.BOTTOM | Gravity.LEFT;
        } else {
            // Any value other than center or left, including unknown ones, falls back to bottom
            // right.
            params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        // Setting the params again makes the new gravity and margins take effect on the next
        // layout.
        indicatorLayout.setLayoutParams(params);
    }

    /**
     * 设置轮播的图片地址
     */
    public void setImageUrl(ArrayList<String> imageUrls) {
        urls.clear();
        if (imageUrls != null) {
            urls.addAll(imageUrls);
        }
        // Dots are rebuilt from scratch each time; with zero or one image none are added, which
        // also makes updateIndicator return early.
        indicatorLayout.removeAllViews();
        if (urls.size() > 1) {
            for (int i = 0; i < urls.size(); i++) {
                ImageView point = new ImageView(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only dots after the first get a left gap, so n dots get n - 1 gaps of
                // indicatorMargin dp.
                if (i > 0) {
                    lp.leftMargin = dp(config.indicatorMargin);
                }
                indicatorLayout.addView(point, lp);
            }
        }
        // A new adapter instance each time makes the pager drop its old pages and build them from
        // the new list.
        viewPager.setAdapter(new CycleAdapter());
        // The configured start index wraps, e.g. currentIndex 4 with 3 images gives 1; an empty
        // list starts at 0.
        int start = urls.isEmpty() ? 0 : config.currentIndex % urls.size();
        if (urls.size() > 1) {
            // 从中间开始, 左右都可以无限滑动
            start += urls.size() * (CycleAdapter.LOOPS / 2);
        }
        // Jumps without animation; with 3 images and index 1 the target is 1 + 3 * 500 = 1501,
        // which leaves 1500 pages to the left and still maps to image 1.
        viewPager.setCurrentItem(start, false);
        // Marks the dot directly instead of waiting for the listener, so the dots are right even
        // when no page change is reported.
        updateIndicator(start);
    }

    /**
     * 开始自动轮播
     */
    public void start() {
        cycling = true;
        // Removing first keeps repeated start calls from queuing two ticks; the first turn comes
        // one full interval after the call.
        handler.removeCallbacks(cycleTask);
        handler.postDelayed(cycleTask, config.time);
    }

    /**
     * 停止自动轮播
     */
    public void stop() {
        // cycleTask checks this flag before turning, so even a tick already queued turns no page
        // after stop.
        cycling = false;
        handler.removeCallbacks(cycleTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking while off screen without clearing cycling, so re-attaching can pick up
        // again.
        handler.removeCallbacks(cycleTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes only if start was called and stop wasn't; the first turn after re-attaching
        // waits a full interval.
        if (cycling) {
            handler.removeCallbacks(cycleTask);
            handler.postDelayed(cycleTask, config.time);
        }
    }

    /**
     * Highlights the dot for a pager position: the position modulo the image count picks the dot,
     * which gets indicatorSelectRes while the rest get indicatorNormalRes, e.g. position 1502 with
     * 3 images selects dot 2.
     */
    private void updateIndicator(int position) {
        int count = indicatorLayout.getChildCount();
        // No dots exist for zero or one image, and the empty check also keeps the modulo below
        // from dividing by zero.
        if (count == 0 || urls.isEmpty()) {
            return;
        }
        int index = position % urls.size();
        for (int i = 0; i < count; i++) {
            ImageView point = (ImageView) indicatorLayout.getChildAt(i);
            int res = i == index ? config.indicatorSelectRes : config.indicatorNormalRes;
            // A resource id of 0 means none was configured, so the dot keeps whatever image it
            // already has.
            if (res != 0) {
                point.setImageResource(res);
            }
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 5 dp at density 1.5 gives 7.5 + 0.5 = 8 px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Serves the URL list repeated LOOPS times so the pager can be swiped far in both directions;
     * each page is a new ImageView.
     */
    private class CycleAdapter extends PagerAdapter {

        static final int LOOPS = 1000;

        @Override
        public int getCount() {
            // With 3 images there are 3000 pages; a single image gets one page with no looping,
            // and an empty list gets none.
            return urls.size() > 1 ? urls.size() * LOOPS : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Maps the pager position back to a list index, e.g. 1502 % 3 = 2; the pager only asks
            // for pages when getCount is positive, so urls isn't empty here.
            final int index = position % urls.size();
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so a later setConfig changes who
                    // receives clicks on pages already built.
                    if (config.onItemClickListener != null) {
                        // Reports the list index captured above, not the pager position.
                        config.onItemClickListener.onItemClick(v, index);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Loads asynchronously; the configured placeholder shows until the image arrives.
            Glide.with(getContext()).load(urls.get(index)).placeholder(config.placeHolder).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view returned by instantiateItem is the page key, matching isViewFromObject.
            container.removeView((View) object);
        }
    }
}
