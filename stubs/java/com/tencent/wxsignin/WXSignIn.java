// Stand-in for WeChat's sign-in servers (sns/oauth2/access_token then sns/userinfo on
// api.weixin.qq.com), which can't be had: answers the userinfo of the WeChat user who granted an
// auth code, worked out from the code itself (the same code always names the same user).
package com.tencent.wxsignin;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WXSignIn {

    /** The userinfo reply (openid, nickname, headimgurl) for the auth code the WeChat app sent back. */
    public static String userInfo(String code) {
        StringBuilder hex = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("SHA-1").digest(code.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        JSONObject info = new JSONObject(true);
        info.put("openid", "o" + hex.substring(0, 27));
        info.put("nickname", "微信用户" + hex.substring(0, 4));
        info.put("headimgurl", "");
        return info.toJSONString();
    }
}
