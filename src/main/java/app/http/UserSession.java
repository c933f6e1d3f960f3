package app.http;

import android.content.Context;

import com.telvora.utils.PrefsHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The logged-in user: the "data" object of the login / register / getUserInfo reply, kept as JSON
 * in the preference "user". Keys of that object (all strings):
 * <pre>
 *   id, token                      user id; session token (sent back as the "token" header)
 *   name, realName, idCard         display name; real name and ID-card number (certify)
 *   cellphone, gender, image       phone; "男"/"女"; avatar path (server-relative or http URL)
 *   province, city, area, town     region ("area" is the county, as addAddress sends it)
 *   address, cropland, crops       street address; farmland (亩); crop names
 *   balance, withdrawLimit         wallet balance; max single withdrawal
 *   dailyLimit, feeRate            daily withdrawal limit; withdrawal fee per mille
 *   bindAccountCount               number of bound withdrawal accounts
 *   machineOwnerStatus             machine owner certification: "1" under review, "2" approved
 *   tractorLicenseNo, tractorLicenseStatus, tractorLicenseRemark, tractorLicenseImage
 *   harvesterLicenseNo, harvesterLicenseStatus, harvesterLicenseRemark, harvesterLicenseImage
 *                                  driving licences (type "1" / "2"); status "1" under review,
 *                                  "2" approved, "3" rejected (remark = reason); "" no = none
 *   promoter                       inviter name (setInviter)
 *   disturb                        "1" = do not disturb (messages and push off), else on
 * </pre>
 * Kept locally from the homeInfo reply: createCount, createHectSum, acceptCount, acceptHectSum.
 */
public class UserSession {

    public interface UserRefreshCallback {
        void onComplete();
    }

    private static JSONObject user() {
        try {
            return new JSONObject(PrefsHelper.getString("user", "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static String get(String key) {
        return user().optString(key);
    }

    private static void set(String key, String value) {
        JSONObject user = user();
        try {
            user.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PrefsHelper.putString("user", user.toString());
    }

    /**
     * A reply with a token (login, register) replaces the stored user; the user-info reply is
     * merged into it, so the token stays.
     */
    public static void save(JSONObject data) {
        JSONObject user = data.has("token") ? new JSONObject() : user();
        Iterator<String> keys = data.keys();
        try {
            while (keys.hasNext()) {
                String key = keys.next();
                user.put(key, data.opt(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PrefsHelper.putString("user", user.toString());
    }

    public static void saveToken(String token) {
        set("token", token);
    }

    /** Reloads the user from the server, then calls callback.onComplete() (callback may be null). */
    public static void refresh(Context context, UserRefreshCallback callback) {
        ApiRequest request = ApiRequest.create(context, new UserInfoSaveCallback(callback));
        request.getUserInfo();
        request.executeAsync();
    }

    public static String getToken() {
        return get("token");
    }

    public static boolean isLoggedIn() {
        return !getToken().isEmpty();
    }

    public static String getUserId() {
        return get("id");
    }

    public static String getPhone() {
        return get("cellphone");
    }

    public static void setPhone(String phone) {
        set("cellphone", phone);
    }

    public static String getUserName() {
        return get("name");
    }

    public static void setName(String name) {
        set("name", name);
    }

    public static String getRealName() {
        return get("realName");
    }

    public static void saveRealName(String realName) {
        set("realName", realName);
    }

    public static String getIdCard() {
        return get("idCard");
    }

    public static void saveIdCard(String idCard) {
        set("idCard", idCard);
    }

    public static boolean isRealNameVerified() {
        return !getIdCard().isEmpty();
    }

    public static String getGender() {
        return get("gender");
    }

    public static String getAvatarUrl() {
        return get("image");
    }

    public static void setImagePath(String imagePath) {
        set("image", imagePath);
    }

    public static String getAreaInfo() {
        return getProvince() + getCity() + getCounty() + getTown();
    }

    public static String getProvince() {
        return get("province");
    }

    public static String getCity() {
        return get("city");
    }

    public static String getCounty() {
        return get("area");
    }

    public static String getTown() {
        return get("town");
    }

    public static String getAddress() {
        return get("address");
    }

    public static String getCropland() {
        return get("cropland");
    }

    public static String getCrops() {
        return get("crops");
    }

    public static String getBalance() {
        return get("balance");
    }

    public static String getWithdrawLimit() {
        return get("withdrawLimit");
    }

    public static String getDailyLimit() {
        return get("dailyLimit");
    }

    public static String getFeeRate() {
        return get("feeRate");
    }

    public static String getBindAccountCount() {
        return get("bindAccountCount");
    }

    public static String getOrderCount() {
        return get("createCount");
    }

    public static void setCreateCount(String createCount) {
        set("createCount", createCount);
    }

    public static String getTaskArea() {
        return get("createHectSum");
    }

    public static void setCreateHectSum(String createHectSum) {
        set("createHectSum", createHectSum);
    }

    public static String getTotalIncome() {
        return get("acceptCount");
    }

    public static void setAcceptCount(String acceptCount) {
        set("acceptCount", acceptCount);
    }

    public static String getWorkTime() {
        return get("acceptHectSum");
    }

    public static void setAcceptHectSum(String acceptHectSum) {
        set("acceptHectSum", acceptHectSum);
    }

    public static String getPromoter() {
        return get("promoter");
    }

    public static void setPromoter(String promoter) {
        set("promoter", promoter);
    }

    /** Messages (and push) are on unless the do-not-disturb flag is "1". */
    public static boolean isMessageEnabled() {
        return !get("disturb").equals("1");
    }

    /** Stores the do-not-disturb flag: "1" off, "0" on. */
    public static void setDisturb(String disturb) {
        set("disturb", disturb);
    }

    public static boolean isMachineOwner() {
        return get("machineOwnerStatus").equals("2");
    }

    public static boolean isMachineOwnerAuditing() {
        return get("machineOwnerStatus").equals("1");
    }

    public static String getTractorLicenseNo() {
        return get("tractorLicenseNo");
    }

    public static String getTractorLicenseStatus() {
        return get("tractorLicenseStatus");
    }

    public static String getTractorLicenseRemark() {
        return get("tractorLicenseRemark");
    }

    public static String getTractorLicenseImage() {
        return get("tractorLicenseImage");
    }

    public static String getHarvesterLicenseNo() {
        return get("harvesterLicenseNo");
    }

    public static String getHarvesterLicenseStatus() {
        return get("harvesterLicenseStatus");
    }

    public static String getHarvesterLicenseRemark() {
        return get("harvesterLicenseRemark");
    }

    public static String getHarvesterLicenseImage() {
        return get("harvesterLicenseImage");
    }
}
