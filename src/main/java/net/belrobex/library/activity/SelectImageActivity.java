/*
 * Multi-select photo picker. initView reads the limit and the result event type from the Intent
 * and wires the back button, the done button and grid taps. business loads every image path from
 * MediaStore into the grid. Each tap toggles a path in selectList, whose order drives the numbers
 * drawn on each cell and the order of the result. The done button wraps the chosen paths in
 * ImageEntity objects, posts them on EventBus under the caller's event type and closes.
 */
package net.belrobex.library.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.belrobex.library.adapter.BaseCommAdapter;
import net.belrobex.library.entitys.ImageEntity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.widget.custom.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import com.minevex.teacher.R;

/**
 * 类说明: 从相册 (MediaStore) 选择图片, 最多 maxCount 张; 点击完成后把
 * List&lt;ImageEntity&gt; (imgUrl 为本地路径) 以调用方给的 eventType 经 EventBus 发出, 不走 onActivityResult
 */
public class SelectImageActivity extends BaseActivity {

    private static final String MAX_COUNT = "max_count";
    private static final String EVENT_TYPE = "event_type";

    private TextView tvRight;
    private GridView gridView;
    private ImageAdapter imageAdapter;

    /**
     * Defaults to 1 when the Intent carries no limit.
     */
    private int maxCount;
    /**
     * Defaults to 0 when the Intent carries no type.
     */
    private int eventType;
    /**
     * 已选的图片路径, 按选择的先后
     */
    private List<String> selectList = new ArrayList<>();

    /**
     * 打开相册选择图片
     *
     * @param maxCount  最多选几张
     * @param flag      调用方传入的标志; 本页面不区分
     * @param eventType 结果经 EventBus 发出时的类型
     */
    public static void startSelectImage(Context context, int maxCount, boolean flag, int eventType) {
        Intent intent = new Intent(context, SelectImageActivity.class);
        intent.putExtra(MAX_COUNT, maxCount);
        intent.putExtra(EVENT_TYPE, eventType);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.lib_activity_select_image;
    }

    @Override
    public void initView() {
        // Read here rather than in business because showSelectNum, called a few lines below,
        // already needs maxCount.
        maxCount = getIntent().getIntExtra(MAX_COUNT, 1);
        eventType = getIntent().getIntExtra(EVENT_TYPE, 0);

        ImageView ivLeft = (ImageView) findViewById(R.id.ivLeft);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.lib_core_select_image);
        tvRight = (TextView) findViewById(R.id.tvRight);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        showSelectNum();

        gridView = (GridView) findViewById(R.id.gridView);
        imageAdapter = new ImageAdapter(this);
        gridView.setAdapter(imageAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = imageAdapter.getItem(position);
                // Tapping a chosen image unselects it even at the limit. A new pick at the limit,
                // such as a fourth with maxCount 3, only shows a toast and returns without
                // redrawing.
                if (selectList.contains(path)) {
                    selectList.remove(path);
                } else if (selectList.size() >= maxCount) {
                    ToastUtils.showToast(getString(R.string.lib_core_select_max, maxCount));
                    return;
                } else {
                    selectList.add(path);
                }
                // Every cell is redrawn because removing a path shifts the numbers of later picks:
                // with A, B and C picked, unselecting A renumbers B to 1 and C to 2.
                imageAdapter.notifyDataSetChanged();
                showSelectNum();
            }
        });
    }

    @Override
    public void business() {
        // The adapter starts empty, so after this append it holds exactly the queried paths.
        imageAdapter.setList(queryImages());
    }

    /**
     * 相册中的图片路径, 新的在前
     */
    private List<String> queryImages() {
        List<String> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Sorted newest first by DATE_ADDED. The projection has only the DATA column, so the
            // path is read at index 0.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // Rows with a null path are skipped.
                    if (path != null) {
                        list.add(path);
                    }
                }
            }
        } catch (SecurityException e) {
            // 没有读取相册的权限: 显示空列表
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on both the normal path and the
            // permission-failure path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    private void showSelectNum() {
        // Shows the picked count against the limit, for example 2 and 9.
        tvRight.setText(getString(R.string.lib_core_select_done, selectList.size(), maxCount));
    }

    /**
     * 发出已选的图片并关闭
     */
    private void submit() {
        // Keeps the selection order; with nothing picked, an empty list is still sent.
        List<ImageEntity> list = new ArrayList<>();
        for (String path : selectList) {
            list.add(new ImageEntity(path));
        }
        EventBusUtils.getInstance().sendEventBus(eventType, list);
        finish();
    }

    /**
     * 相册图片网格
     */
    private class ImageAdapter extends BaseCommAdapter<String> {

        ImageAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled cell view when the grid provides one; the child views are looked
            // up again each time.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.lib_select_image_item, parent, false);
            }
            ImageView ivImage = (ImageView) convertView.findViewById(R.id.ivImage);
            TextView tvCheck = (TextView) convertView.findViewById(R.id.tvCheck);
            String path = getItem(position);
            Glide.with(mContext).load(path).centerCrop().into(ivImage);
            // indexOf gives the pick order, which the check badge shows 1-based. A value of -1
            // means the image is not picked, so the badge is cleared, which also resets a recycled
            // cell.
            int index = selectList.indexOf(path);
            if (index >= 0) {
                tvCheck.setBackgroundResource(R.drawable.lib_core_check_on);
                tvCheck.setText(String.valueOf(index + 1));
            } else {
                tvCheck.setBackgroundResource(R.drawable.lib_core_check_off);
                tvCheck.setText("");
            }
            return convertView;
        }
    }
}
