/*
 * Parses the machine-type list from the server reply and redraws the machine section of the
 * machiner page. On success the page's machineList is replaced as a whole; on failure it keeps its
 * old entries, but the section is redrawn either way.
 */
package com.telvora.activity.mainpage;

import com.telvora.model.CommonMachineModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import app.http.ApiRequest;
import app.http.ApiResponse;

class LoadMachineTypesCallback implements ApiRequest.ResultCallback {
    final MachinerPageView pageView;

    LoadMachineTypesCallback(MachinerPageView view) {
        pageView = view;
    }

    @Override
    public void callBack(String result) {
        ApiResponse response = ApiRequest.parseResult(result, "");
        if (response.isSuccess()) {
            // Models are first collected in a fresh list, so the page list is only touched after
            // the whole array is parsed.
            List<CommonMachineModel> newList = new ArrayList<>();
            JSONArray array = response.getJson().optJSONArray("machineTypeList");
            // A reply without machineTypeList yields an empty list, which still clears the page's
            // previous entries.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    CommonMachineModel model = new CommonMachineModel();
                    model.jsonToModel(array.optJSONObject(i));
                    newList.add(model);
                }
            }
            pageView.machineList.clear();
            pageView.machineList.addAll(newList);
        }
        pageView.refreshMachineSection();
    }
}
