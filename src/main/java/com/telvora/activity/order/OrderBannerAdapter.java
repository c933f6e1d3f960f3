/*
 * Looping pager adapter that supplies OrderDetialActivity's imageUrls to the RollPagerView,
 * creating one new ImageView per page. It also keeps the TextHintView's current index in step with
 * the page being shown.
 */
package com.telvora.activity.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hzy.common.rollviewpager.RollPagerView;
import com.hzy.common.rollviewpager.adapter.LoopPagerAdapter;
import com.hzy.common.rollviewpager.hintview.TextHintView;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;

/**
 * 订单图片轮播适配器
 */
class OrderBannerAdapter extends LoopPagerAdapter{

    private OrderDetialActivity activity;
    private TextHintView hintView;

    OrderBannerAdapter(OrderDetialActivity activity, RollPagerView mViewPager, TextHintView hintView) {
        super(mViewPager);
        this.activity = activity;
        this.hintView = hintView;
    }

    @Override
    public View getView(ViewGroup parent, int p) {
        // A new ImageView is made on every call. onItemDestroyed keeps no cache, so no view is
        // reused.
        ImageView image=new ImageView(activity);
        // If an image fails to load, common_img_load_error is shown in its place.
        BaseActivity.loadImage(activity.imageUrls.get(p),image,R.mipmap.common_img_load_error);
        return image;
    }

    @Override
    public void onItemDestroyed(View view) {
    }

    @Override
    public int getRealCount() {
        // The count follows imageUrls, so it must cover every index p that getView reads.
        return activity.imageUrls.size();
    }

    @Override
    public void onPageShown(int p) {
        //修改文字提示
        hintView.setCurrent(p);
    }
}
