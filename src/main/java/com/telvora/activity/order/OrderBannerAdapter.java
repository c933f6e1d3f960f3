package com.telvora.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hzy.common.rollviewpager.RollPagerView;
import com.hzy.common.rollviewpager.a.b_2;
import com.hzy.common.rollviewpager.hintview.TextHintView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

/**
 * 订单图片轮播适配器
 */
class OrderBannerAdapter extends b_2{

    private OrderDetialActivity activity;
    private TextHintView hintView;

    OrderBannerAdapter(OrderDetialActivity activity, RollPagerView mViewPager, TextHintView hintView) {
        super(mViewPager);
        this.activity = activity;
        this.hintView = hintView;
    }

    @Override
    public View b(ViewGroup parent, int p) {
        // Creates a new ImageView on every call. Failed loads show common_img_load_error.
        ImageView image=new ImageView(activity);
        BaseActivity.loadImage2((String) activity.imageUrls.get(p),image,R.mipmap.common_img_load_error);
        return image;
    }

    @Override
    public void c(View view) {
    }

    @Override
    public int d() {
        // The count follows imageUrls, so it must cover every index p that b reads.
        return activity.imageUrls.size();
    }

    @Override
    public void c(int p) {
        //修改文字提示
        hintView.setCurrent(p);
    }
}
