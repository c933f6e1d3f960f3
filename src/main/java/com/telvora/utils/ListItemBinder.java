/*
 * Fills a list row that holds an item_title text and an item_value view, as an editable field, a
 * tappable choose row or plain text. Each method sets the texts first and calls the optional bind
 * listener last, so the listener sees the final state and can override it. The activity is kept
 * for ItemFocusListener, which uses it to hide the keyboard.
 */
package com.telvora.utils;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

/**
 * 列表数据绑定
 */
public class ListItemBinder {
    BaseActivity activity;

    public ListItemBinder(BaseActivity activity) {
        this.activity = activity;
    }


    /**
     * 添加输入项
     *
     * @param root
     * @param titleValue
     * @param valueHint
     * @param value
     * @return
     */
    public EditText addEditItem(View root, String titleValue, String valueHint, String value, ItemBindListener bindListener) {
        TextView titleView = (TextView) root.findViewById(R.id.item_title);
        titleView.setText(titleValue);

        EditText editText = (EditText) root.findViewById(R.id.item_value);
        editText.setHint(valueHint);
        editText.setText(value);
        // A non-empty initial value makes the field read-only: TYPE_NULL keeps the soft keyboard
        // from opening for it, and the focus listener hides a keyboard that is already up. A null
        // or empty value leaves the field editable.
        if (value != null && !value.isEmpty()) {
            editText.setInputType(InputType.TYPE_NULL);
            editText.setOnFocusChangeListener(new ItemFocusListener(this, editText));
        }
        // Every edit item gets the shared filter, which replaces any filters set on the view
        // before.
        CommonUtils.applyInputFilter(editText);
        if (bindListener != null)
            bindListener.onBind(titleView, editText);

        return editText;
    }


    /**
     * 添加弹出选择项目
     *
     * @param root
     * @param titleValue
     * @param value
     * @param bindListener
     */
    public void addChooseItem(View root, String titleValue, String value, ItemChooseListener bindListener) {
        TextView titleView = (TextView) root.findViewById(R.id.item_title);
        titleView.setText(titleValue);

        TextView valueView = (TextView) root.findViewById(R.id.item_value);
        valueView.setText(value);

        View chooseLayout = root.findViewById(R.id.item_choose_layout);
        // The click target is the surrounding item_choose_layout, not the value text; with a null
        // listener a click does nothing.
        chooseLayout.setOnClickListener(new ItemClickListener(this, bindListener));

        // The title also becomes the value view's tag, as in addTextItem; edit items do not get
        // this tag.
        valueView.setTag(titleValue);

        if (bindListener != null) {
            bindListener.onBind(titleView, valueView);
        }
    }

    /**
     * 添加文本项
     *
     * @param root
     * @param titleValue
     * @param value
     */
    public void addTextItem(View root, String titleValue, String value, ItemBindListener bindListener) {
        TextView titleView = (TextView) root.findViewById(R.id.item_title);
        titleView.setText(titleValue);

        TextView valueView = (TextView) root.findViewById(R.id.item_value);
        valueView.setText(value);
        valueView.setTag(titleValue);

        if (bindListener != null)
            bindListener.onBind(titleView, valueView);

    }

    public interface ItemBindListener {
        /**
         * 数据绑定
         *
         * @param titleView 标题项
         * @param valueView 值项目
         */
        public void onBind(View titleView, View valueView);
    }

    /**
     * Unlike ItemBindListener, this listener also gets onChoose each time the row is clicked.
     */
    public interface ItemChooseListener {
        public void onChoose();

        /**
         * 数据绑定
         *
         * @param titleView 标题项
         * @param valueView 值项目
         */
        public void onBind(View titleView, View valueView);
    }
}
