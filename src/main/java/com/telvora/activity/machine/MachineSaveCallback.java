/*
 * Handles the save-machine reply: on success it builds the machine model from the response JSON,
 * overwrites a few display fields from the submitted form, and opens the success screen with that
 * model. Nothing happens on failure.
 */
package com.telvora.activity.machine;

import android.content.Intent;

import app.http.ApiRequest;
import app.http.ApiResponse;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.MyMachineModel;

import java.util.HashMap;

class MachineSaveCallback implements ApiRequest.ResultCallback {
    final AddMyMachineSetpTwoActivity activity;
    final HashMap<String, String> formData;

    MachineSaveCallback(AddMyMachineSetpTwoActivity activity, HashMap<String, String> formData){
        this.activity = activity;
        this.formData = formData;
    }

    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");

        if (response.isSuccess()) {
            MyMachineModel machineModel = BaseActivity.parseMachine(response.getJson());
            // The name is brand and model joined by a hyphen, e.g. carbrand "A" and carmodel "B"
            // give "A-B"; a missing key becomes the text "null".
            machineModel.toolName = formData.get("carbrand") + "-" + formData.get("carmodel");
            machineModel.platenum = formData.get("platenum");
            machineModel.buydate = formData.get("buydate");

            Intent intent = new Intent(activity, AddMyMachineSuccessActivity.class);
            intent.putExtra("model", machineModel);
            activity.startActivity(intent);
        }
    }
}
