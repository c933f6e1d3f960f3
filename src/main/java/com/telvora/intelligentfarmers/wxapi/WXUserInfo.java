package com.telvora.intelligentfarmers.wxapi;

import java.io.Serializable;

/**
 * The WeChat user info passed to LoginWXActivity as the "model" extra; the fields carry the names
 * of WeChat's userinfo reply.
 */
public class WXUserInfo implements Serializable {
    public String openid;
    public String nickname;
    public String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
