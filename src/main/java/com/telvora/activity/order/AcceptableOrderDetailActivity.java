package com.telvora.activity.order;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.http.ApiRequest;
import com.hzy.common.views.RoundedImageView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.MyMachineModel;
import com.telvora.model.OrderModel;
import com.telvora.utils.ButtonLinearLayout;
import com.telvora.utils.CommonUtils;

/**
 * Activity used to view the details of an order which is open for acceptance.
 * Order details can be viewed, and the user can confirm the order.
 */
public class AcceptableOrderDetailActivity extends BaseActivity
{
    OrderModel order;
    private MyMachineModel machine;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acceptable_order_detail);
        setTitle("需求详情", true);

        //the order can be directly supplied in its intent, but if it is not, its id can be provided instead
        order = (OrderModel) getIntent().getSerializableExtra("model");
        // taskId is only used when no "model" extra is given, and it is null if that extra is also
        // missing.
        String taskId = getIntent().getStringExtra("orderId");

        // Without a supplied order, the order is fetched by id and bindOrder is not called here.
        if (order == null)
        {
            loadOrder(taskId);
        }
        else
        {
            bindOrder();
        }
    }

    /**
     * Loads the details of the order with the given id.
     *
     * @param taskId id of the order to load
     */
    public void loadOrder(String taskId)
    {
        // The request runs asynchronously; its result goes to AcceptableOrderCallback, not back to
        // this method.
        ApiRequest request = ApiRequest.createWithLoading(this, new AcceptableOrderCallback(this));
        request.orderDetail(taskId);
        request.executeAsync();
    }

    /**
     * Reads information about the current order into the views.
     */
    final void bindOrder()
    {
        // The loading background is hidden only once an order is available to show.
        findView(R.id.loadingbg).setVisibility(View.GONE);
        RoundedImageView photo = (RoundedImageView) findView(R.id.farmer_icon);
        TextView nameView = (TextView) findView(R.id.farmer_name);
        TextView trustScoreView = (TextView) findView(R.id.farmer_score);

        nameView.setText(order.farmUser.name);
        trustScoreView.setText("信任分:" + order.stringEmptyIs0(order.farmUser.trustScore) + "分");

        photo.setOval(true);
        photo.setScaleType(ImageView.ScaleType.FIT_XY);
        // The default icon is set first so a placeholder shows until the remote image loads, or if
        // it never does.
        photo.setImageResource(R.mipmap.icon_farmer_default);
        loadImage(order.farmUser.image, photo, R.mipmap.icon_farmer_default);

        TextView addressView = (TextView) findView(R.id.add_choose_btn);
        addressView.setText(order.taskAddress);
        addressView.setOnClickListener(new AddressMapClickListener(this));

        fillItem(R.id.item1, "作业类型", order.chooseDeviceTypeModel.getName());
        fillItem(R.id.item2, "作业亩数", order.taskHectarage);
        fillItem(R.id.item3, "参考单价（元/亩）", order.chooseDeviceTypeModel.typePrice);
        fillItem(R.id.item4, "作业价格（元）", order.referencePrice);
        fillItem(R.id.item5, "开始时间", order.reservationTime);
        fillItem(R.id.item6, "结束时间", order.finishTime);

        //bind the added price of the order.
        fillItem(R.id.item8, "加价（元）", CommonUtils.formatPrice(CommonUtils.toDoubleSafe(order.addPrice)));

        ButtonLinearLayout buttonLinearLayout = (ButtonLinearLayout) findView(R.id.tag);
        // tagModels must be non-null; an empty list hides the tag row entirely.
        if (order.tagModels.isEmpty())
        {
            buttonLinearLayout.setVisibility(View.GONE);
        }
        else
        {
            buttonLinearLayout.setVisibility(View.VISIBLE);
            buttonLinearLayout.setButtonDatasLook(order.tagModels);
        }

        //hide item 7
        findView(R.id.item7).setVisibility(View.GONE);

        findView(R.id.bottom_btn).setOnClickListener(new AcceptOrderMachineClickListener(this));
    }

    /**
     * root must contain TextViews with the ids item_title and item_value.
     */
    private void fillItem(int root, String key, String value)
    {
        View rootView = findView(root);
        TextView titleView = (TextView) rootView.findViewById(R.id.item_title);
        titleView.setText(key);
        TextView valueView = (TextView) rootView.findViewById(R.id.item_value);
        valueView.setText(value);

        // Highlighting matches label text exactly; of the labels used in bindOrder, only "加价（元）"
        // matches, so only that row turns orange.
        if (key.equals("参考价（元）") || key.equals("加价（元）"))
        {
            valueView.setTextColor(Color.parseColor("#e76d28"));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns the chosen machine as the "model" extra; a cancelled or empty
        // result submits nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null)
        {
            machine = (MyMachineModel) data.getSerializableExtra("model");
            submitAccept();
        }
    }

    /**
     * Submits that the current user accepts the order with the chosen machine.
     */
    public void submitAccept()
    {
        ApiRequest request = ApiRequest.createWithLoading(this, new AcceptOrderResultCallback(this));
        // machine is set only in onActivityResult, so calling this before a machine is chosen
        // fails on machine.id.
        request.acceptOrder(order.taskId, machine.id);
        request.setLoadingText("");
        request.executeAsync();
    }
}
