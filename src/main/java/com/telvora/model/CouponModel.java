package com.telvora.model;

import com.telvora.utils.CommonUtils;

import java.io.Serializable;

/**
 * 优惠券 (fastjson bean: public no-arg constructor, public fields named as the JSON keys).
 */
public class CouponModel implements Serializable {
    public String id = "";
    /**
     * 面额 (元); for a 折扣券 the rate in tenths of 折, e.g. "85" = 8.5折
     */
    public String amount = "";
    /**
     * 满多少可用 (元)
     */
    public String condition = "";
    /**
     * 券类型名称, e.g. "折扣券"
     */
    public String couponType = "";
    /**
     * "2" = 按亩减
     */
    public String couponWay = "";
    public String type = "";
    public String desc = "";
    public String useStart = "";
    public String useFinish = "";
    /**
     * "农主专享" / "机主专享"
     */
    public String usePeople = "";
    public String useScope = "";
    /**
     * 抵扣金额 (元) on the order the coupon is listed for (canUseCoupons)
     */
    public String discount = "";

    public CouponModel() {
    }

    public double amountPrice() {
        return CommonUtils.toDoubleSafe(amount);
    }

    public double conditionPrice() {
        return CommonUtils.toDoubleSafe(condition);
    }

    public String getCouponType() {
        return couponType == null ? "" : couponType;
    }

    private boolean isDiscountCoupon() {
        return getCouponType().equals("折扣券");
    }

    private boolean isPerMuCoupon() {
        return couponWay != null && couponWay.equals("2");
    }

    /**
     * Short text for the chosen coupon: "8.5折", "5元/亩" or "20元".
     */
    public String couponDesc() {
        if (isDiscountCoupon()) {
            double discount = amountPrice() / 10.0D;
            return CommonUtils.formatWithPattern(discount, discount == (double) Math.round(discount) ? "0" : "0.0") + "折";
        }
        if (isPerMuCoupon()) {
            return amount + "元/亩";
        }
        return amount + "元";
    }

    /**
     * Amount (元) the coupon takes off the order it is listed for, as the server charges it.
     */
    public double getDiscount() {
        return CommonUtils.toDoubleSafe(discount);
    }
}
