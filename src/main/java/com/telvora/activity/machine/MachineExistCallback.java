/*
 * Handles the server's answer on whether the entered monitor number matches a vehicle. An isexist
 * value other than 1 shows the server's msg, or a default not-found toast when msg is empty. A
 * value of 1 opens AddMyMachineSetpTwoActivity with the chosen type, the number, and a
 * MyMachineModel.
 */
package com.telvora.activity.machine;

import android.content.Intent;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.model.MyMachineModel;
import com.telvora.utils.CommonUtils;
import app.http.ApiRequest;
import app.http.ApiResponse;

import org.json.JSONObject;

class MachineExistCallback implements ApiRequest.ResultCallback {
	final AddMyMachineSetpOneActivity activity;

	MachineExistCallback(AddMyMachineSetpOneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callBack(String result) {
		ApiResponse apiResponse = ApiRequest.parseResult(result, "");
		if (apiResponse.isSuccess()) {
			JSONObject data = apiResponse.getJson().optJSONObject("result");
			String isexist = BaseActivity.getStringOrEmpty(data, "isexist");
			if (!isexist.equals("1")) {
				String msg = BaseActivity.getStringOrEmpty(data, "msg");
				CommonUtils.showToastDelayed(msg.isEmpty() ? "车辆信息不存在" : msg);
			} else {
				MyMachineModel machineModel = new MyMachineModel();
				// The whole response object is stored as a string in njyDataList, not just its
				// result part.
				machineModel.njyDataList = apiResponse.getJson().toString();
				Intent intent = new Intent(activity, AddMyMachineSetpTwoActivity.class);
				intent.putExtra("jobType", activity.chooseDeviceTypeModel);
				// The number is read from the field again at this point, not taken from when the
				// request was sent.
				intent.putExtra("carNumber", activity.monitorNumberEdit.getText().toString());
				intent.putExtra("model", machineModel);
				activity.startActivity(intent);
			}
		}
	}
}
