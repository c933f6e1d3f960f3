/*
 * Holds one parsed API reply: a numeric code, a message, a JSON payload and a success flag, each
 * set through its setter and read back by callers such as VersionCheckCallback.
 */
package app.http;

import org.json.JSONObject;

public class ApiResponse {
    private int code = 0;
    private String message;
    private JSONObject json;
    /**
     * Starts as true, so a reply counts as successful unless setSuccess(false) is called.
     */
    private boolean success = true;

    public JSONObject getJson() {
        return json;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }
}
