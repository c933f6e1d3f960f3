/*
 * Builds a read-only machine detail page from the model passed in the "model" extra. Most rows
 * come from model.dataList, a JSON array of one-key objects, and each becomes a title/value text
 * row or an image row. A rejection banner may come first. A review status row always closes the
 * list.
 */
package com.telvora.activity.machine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.AddMchineTagModel;
import com.telvora.model.MyMachineModel;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyMachineDetailActivity extends BaseActivity {

    private MyMachineModel model;
    /**
     * Stays null when dataList fails to parse, and then only the banner and status rows are shown.
     */
    private JSONArray dataArray;
    /**
     * Set in onCreate before fillItems, because both item builders inflate with it.
     */
    private LayoutInflater inflater;

    /**
     * Tags the value view with its model.
     */
    private View createTextItem(int layout, AddMchineTagModel model) {
        View view = inflater.inflate(layout, null, false);
        TextView itemTitle = (TextView) view.findViewById(R.id.item_title);
        itemTitle.setText(model.titleName);
        TextView itemValue = (TextView) view.findViewById(R.id.item_value);
        itemValue.setText(model.subValue);
        itemValue.setTag(model);
        return view;
    }

    /**
     * Swaps the choose button for the image, which is loaded from subValue as a URL or path, with
     * icon_farmer_default as the fallback.
     */
    private View createPhotoItem(int layout, AddMchineTagModel model) {
        View view = inflater.inflate(layout, null, false);
        TextView itemTitle = (TextView) view.findViewById(R.id.item_title);
        itemTitle.setText(model.titleName);
        view.findViewById(R.id.chooseImage_btn).setVisibility(View.GONE);
        ImageView img = (ImageView) view.findViewById(R.id.chooseImage);
        img.setVisibility(View.VISIBLE);
        img.setTag(model);
        loadImage(model.subValue, img, R.mipmap.icon_farmer_default);
        return view;
    }

    /**
     * Any parse failure is caught and printed, leaving dataArray unset.
     */
    private void parseDataArray() {
        String dataText = model.dataList;
        try {
            dataArray = new JSONArray(dataText);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void fillItems() {
        setTitle("农机详情", true);
        parseDataArray();
        LinearLayout itemsLayout = (LinearLayout) findView(R.id.items_layout);
        // Clearing first means a second fillItems call does not duplicate rows.
        itemsLayout.removeAllViews(); //先清空

        // Status "3" adds a banner of up to three lines holding machineVerify. A null message
        // shows as empty text.
        if (model.status.equals("3")) { //审核不通过

            TextView messageTx = new TextView(this);
            messageTx.setTextColor(Color.parseColor("#b87257"));
            messageTx.setBackgroundColor(Color.parseColor("#ffdfaf"));
            messageTx.setGravity(Gravity.LEFT);
            messageTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.y13));
            messageTx.setMaxLines(3);
            messageTx.setPadding((int) getResources().getDimension(R.dimen.x22), (int) getResources().getDimension(R.dimen.x12), (int) getResources().getDimension(R.dimen.x22), (int) getResources().getDimension(R.dimen.x16));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = (int) getResources().getDimension(R.dimen.y8);
            String message = model.machineVerify;
            messageTx.setText(message == null ? "" : message);
            itemsLayout.addView(messageTx, params);
        }

        if (dataArray != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // The machine type row comes from chooseDeviceTypeModel, not from dataList, and is
            // placed first.
            AddMchineTagModel tagModel = new AddMchineTagModel();
            tagModel.titleName = "农机类型";
            tagModel.subValue = model.chooseDeviceTypeModel.getMachineTypeName();
            View mView = createTextItem(R.layout.views_items_text, tagModel); //农机类型
            itemsLayout.addView(mView, params);

            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject pair = dataArray.optJSONObject(i);
                AddMchineTagModel entryModel = new AddMchineTagModel();

                // Only the first key of each object is read. For example, {"图片1": x} becomes a
                // photo row titled 图片1 that loads x, and any further keys are ignored.
                Iterator<String> keys = pair.keys();

                if (keys.hasNext()) {
                    String key = keys.next();
                    String value = pair.optString(key);
                    entryModel.titleName = key;
                    entryModel.subValue = value;

                    LinearLayout.LayoutParams entryParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // A 1-pixel gap separates consecutive data rows.
                    entryParams.topMargin = 1;
                    View view = entryModel.titleName.contains("图片") ? createPhotoItem(R.layout.views_items_photo, entryModel) : createTextItem(R.layout.views_items_text, entryModel);
                    itemsLayout.addView(view, entryParams);
                }
            }
        }

        TextView statusTx = new TextView(this);
        statusTx.setBackgroundColor(Color.parseColor("#FFFFFF"));
        statusTx.setTextColor(Color.parseColor("#666666"));
        statusTx.setGravity(Gravity.CENTER);
        statusTx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.y18));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y48));
        params.topMargin = (int) getResources().getDimension(R.dimen.y8);
        itemsLayout.addView(statusTx, params);
        // "2" reads 审核通过 and "3" reads 审核不通过. Every other status reads 审核中. status must not be
        // null.
        statusTx.setText(model.status.equals("2") ? "审核通过" : model.status.equals("3") ? "审核不通过" : "审核中");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_machine_detail);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        model = (MyMachineModel) getIntent().getSerializableExtra("model");
        // Needs both inflater and model to be set first.
        fillItems();
    }
}
