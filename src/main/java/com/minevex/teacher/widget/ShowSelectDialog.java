/*
 * A one-column picker dialog. The constructor inflates the layout and wires cancel. showSelect
 * then turns a list of SelectEntity into CodeItems, loads them into the wheel and shows the
 * dialog. Scrolling moves a chosen flag between items and records the position in selectPosition,
 * which confirm uses to report that item's type and title before dismissing.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.SelectEntity;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.widget.wheel.ArrayWheelAdapter;
import net.belrobex.library.widget.wheel.CodeItem;
import net.belrobex.library.widget.wheel.OnWheelChangedListener;
import net.belrobex.library.widget.wheel.WheelView;

public class ShowSelectDialog extends Dialog {

    private Context context;
    private WheelView wheelRank;
    private TextView btnConfirm;

    /**
     * Index of the item the wheel last moved to, set by the changing listener and read by confirm.
     */
    private int selectPosition = 0;

    public ShowSelectDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Each call builds a fresh adapter from selectList and shows the dialog; the listeners below
     * capture that adapter and the given listener, and replace those of an earlier call.
     */
    public void showSelect(List<SelectEntity> selectList, OnSelectRankListener onSelectRankListener) {
        wheelRank.setCyclic(false);
        wheelRank.setVisibleItems(1);
        // The adapter holds the CodeItems from getData, so status changes made on them reach the
        // views after notifyDataChangedEvent.
        final ArrayWheelAdapter<CodeItem> rankAdapter = new ArrayWheelAdapter<>(context, getData(selectList), R.layout.common_select_item, R.id.tvTitle);
        wheelRank.setViewAdapter(rankAdapter);
        // A dialog shown again drops the last call's listener, which holds the last call's
        // adapter, and opens on the first item, the one getData marks chosen.
        wheelRank.clearChangingListeners();
        wheelRank.setCurrentItem(0);
        selectPosition = 0;
        wheelRank.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectPosition = newValue;
                // Flag the new item chosen and the old one unchosen, then redraw; e.g. scrolling
                // from 0 to 2 sets item 2 to 1 and item 0 to 0.
                rankAdapter.getItemText(newValue).setChooseStatus(1);
                rankAdapter.getItemText(oldValue).setChooseStatus(0);
                rankAdapter.notifyDataChangedEvent();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onSelectRankListener) {
                    // selectPosition starts each call at 0, so confirming without scrolling
                    // returns the first item, the one getData marks chosen.
                    CodeItem codeItem = rankAdapter.getItemText(selectPosition);
                    onSelectRankListener.onSelectRank(codeItem.getType(), codeItem.getTitle());
                }
                dismiss();
            }
        });
        // Back presses and outside touches do not close it, so it closes through its buttons.
        setCancelable(false);
        show();
    }

    /**
     * Copies title and type from each entity in order, giving index 0 status 1 and the rest 0;
     * e.g. three entities give 1, 0, 0.
     */
    private List<CodeItem> getData(List<SelectEntity> selectList) {
        List<CodeItem> listData = new ArrayList<>();
        for (int i = 0; i < selectList.size(); i++) {
            CodeItem codeItem = new CodeItem();
            SelectEntity selectEntity = selectList.get(i);
            codeItem.setTitle(selectEntity.getTitle());
            codeItem.setType(selectEntity.getType());
            if (i == 0) {
                codeItem.setChooseStatus(1);
            } else {
                codeItem.setChooseStatus(0);
            }
            listData.add(codeItem);
        }
        return listData;
    }

    /**
     * Runs once from the constructor, keeping the wheel and confirm views for showSelect and
     * binding cancel to a plain dismiss.
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.common_show_select, null);
        wheelRank = view.findViewById(R.id.wheelRank);
        btnConfirm = view.findViewById(R.id.btnConfirm);

        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Must come before addContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置dialog 的宽高
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // With a transparent window background, only the layout itself shows, at full width and
        // content height.
        addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Gets the confirmed item's type and title; a null listener makes confirm only dismiss.
     */
    public interface OnSelectRankListener {
        void onSelectRank(int type, String title);
    }
}
