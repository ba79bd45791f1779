/*
 * Full-screen image viewer. startCheckAtlas packs the images and a start index into the Intent,
 * and business reads them back. business then fills a PagerAdapter that builds one ImageView per
 * page and loads it with Glide, and jumps to the start page. A page listener keeps the index label
 * in step with the visible page, and a tap on any image closes the screen.
 */
package net.belrobex.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.belrobex.library.entitys.ImageEntity;

import java.util.ArrayList;
import java.util.List;

import com.minevex.teacher.R;

/**
 * 类说明: 查看图片; 左右滑动切换, 点击图片关闭. 图片可以是网址或本地路径
 */
public class CheckAtlasActivity extends BaseActivity {

    private static final String IMAGES = "images";
    private static final String POSITION = "position";

    private ViewPager viewPager;
    private TextView tvIndex;
    /**
     * Filled once in business from the Intent extra; the adapter and showIndex both read it.
     */
    private List<ImageEntity> images = new ArrayList<>();

    /**
     * 打开图片查看
     *
     * @param images   图片
     * @param position 先显示第几张 (从 0 开始)
     * @param flag     调用方都传 false; 本页面只查看图片, 不区分
     */
    public static void startCheckAtlas(Context context, List<ImageEntity> images, int position, boolean flag) {
        Intent intent = new Intent(context, CheckAtlasActivity.class);
        // Copied into an ArrayList so the extra is Serializable whatever list type the caller
        // passed; the entries themselves must be Serializable to come back through
        // getSerializableExtra.
        intent.putExtra(IMAGES, new ArrayList<>(images));
        intent.putExtra(POSITION, position);
        // Starting an activity from a non-Activity context, such as an application or a service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.lib_activity_check_atlas;
    }

    @Override
    public void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tvIndex = (TextView) findViewById(R.id.tvIndex);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void business() {
        List<ImageEntity> list = (List<ImageEntity>) getIntent().getSerializableExtra(IMAGES);
        // A missing extra leaves the list empty, which gives an empty pager and a blank label.
        if (list != null) {
            images.addAll(list);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(CheckAtlasActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(CheckAtlasActivity.this).load(images.get(position).getImgUrl()).fitCenter().into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        // An out-of-range start index falls back to the first page; for example, position 5 with 3
        // images shows image 1.
        if (position < 0 || position >= images.size()) {
            position = 0;
        }
        // Jumps without animation. ViewPager fires onPageSelected only when the page actually
        // changes, so the explicit showIndex call below covers position 0.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Passes a 1-based page number and the total to the format string; for example, position 2
        // of 5 images gives the arguments 3 and 5. With no images the label is empty.
        tvIndex.setText(images.isEmpty() ? "" : getString(R.string.lib_core_atlas_index, position + 1, images.size()));
    }
}
