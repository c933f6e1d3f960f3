/*
 * Lists machine types, first from a preferences cache and then from the server. onCreate reads the
 * mode and action, setupGrid builds the list and adapter, and refreshList loads the cache before
 * sending a request. The request's callback rewrites the cache and reloads from it. Release-order
 * mode uses task types and the other mode uses device types, each under its own preferences key;
 * taps are routed by MachineTypeClickListener.
 */
package com.telvora.activity.machine;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.JobTypeModel;
import com.telvora.utils.PrefsHelper;
import app.http.ApiRequest;
import app.ui.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectionMachineActivity extends BaseActivity {
	/**
	 * The backing list handed to the adapter. refreshList and the load callbacks clear and refill
	 * it.
	 */
	List<JobTypeModel> jobTypes = new ArrayList<JobTypeModel>();
	ListItemAdapter<JobTypeModel> machineAdapter;
	/**
	 * Overwritten in onCreate from the Intent, which defaults to false.
	 */
	boolean releaseOrder = true;
	/**
	 * Broadcast action for returning the choice; null when no other screen waits for it.
	 */
	String action;

	/**
	 * Parses the cached taskTypeList JSON. An empty cache gives an empty list, and a parse error
	 * keeps whatever entries were parsed before it instead of throwing. It is static so
	 * TaskTypeLoadCallback can call it.
	 */
	public static List<JobTypeModel> loadCachedTaskTypes() {
		String typeListJson = PrefsHelper.getString("taskTypeList");
		List<JobTypeModel> taskTypes = new ArrayList<JobTypeModel>();
		if (!typeListJson.isEmpty()) {
			try {
				JSONArray taskTypeSet = new JSONArray(typeListJson);
				for (int i = 0; i < taskTypeSet.length(); ++i) {
					JobTypeModel model = new JobTypeModel();
					JSONObject taskType = taskTypeSet.optJSONObject(i);
					model.jsonToModel(taskType);
					taskTypes.add(model);
				}
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return taskTypes;
	}

	/**
	 * Both modes use the same title; only device-type mode gets the right button that closes the
	 * screen without a choice.
	 */
	private void setupGrid() {
		if (releaseOrder) {
			setTitle("请选择农机类型", true);
		} else {
			setTitle("请选择农机类型", true);
			TextView right = (TextView) findView(R.id.right_btnTx);
			right.setVisibility(View.VISIBLE);
			right.setText("暂不添加");
			right.setTextColor(Color.parseColor("#02a044"));
			right.setOnClickListener(new FinishClickListener(this));
		}
		ListView gridView = (ListView) findViewById(R.id.gridview);
		// The list stays invisible until refreshList or a load callback has types to show.
		gridView.setVisibility(View.INVISIBLE);
		gridView.setDivider(new ColorDrawable(getResources().getColor(
				R.color.white)));
		gridView.setDividerHeight((int) getResources().getDimension(R.dimen.y8));
		machineAdapter = new MachineTypeAdapter(this, this,
				R.layout.views_selection_machine_item);
		gridView.setAdapter(machineAdapter);
	}

	private void fetchDeviceTypes() {
		// jobTypes.isEmpty() is evaluated here, after refreshList loaded the cache, so it tells
		// whether any cached types exist.
		ApiRequest req = ApiRequest.create(this, jobTypes.isEmpty(), true,
				new DeviceTypeLoadCallback(this));
		req.deviceTypes();
		req.executeAsync();
	}

	/**
	 * Cache first, network second: cached types show at once, and the callback later replaces them
	 * with the fetched ones.
	 */
	private void refreshList() {
		if (releaseOrder) {
			jobTypes.clear();
			jobTypes.addAll(loadCachedTaskTypes());
			machineAdapter.setItems(jobTypes);
			if (!jobTypes.isEmpty()) {
				findViewById(R.id.gridview).setVisibility(View.VISIBLE);
			}
			fetchTaskTypes();
		} else {
			jobTypes.clear();
			jobTypes.addAll(loadCachedDeviceTypes());
			machineAdapter.setItems(jobTypes);
			if (!jobTypes.isEmpty()) {
				findViewById(R.id.gridview).setVisibility(View.VISIBLE);
			}
			fetchDeviceTypes();
		}
	}

	/**
	 * Same parsing as loadCachedTaskTypes but under the deviceTypeList key. DeviceTypeLoadCallback
	 * reaches it through the activity.
	 */
	final List<JobTypeModel> loadCachedDeviceTypes() {
		String typeListJson = PrefsHelper.getString("deviceTypeList");
		List<JobTypeModel> taskTypes = new ArrayList<JobTypeModel>();
		if (!typeListJson.isEmpty()) {
			try {
				JSONArray taskTypeSet = new JSONArray(typeListJson);
				for (int i = 0; i < taskTypeSet.length(); ++i) {
					JobTypeModel model = new JobTypeModel();
					JSONObject taskType = taskTypeSet.optJSONObject(i);
					model.jsonToModel(taskType);
					taskTypes.add(model);
				}
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		return taskTypes;
	}

	private void fetchTaskTypes() {
		ApiRequest req = ApiRequest.create(this, jobTypes.isEmpty(), true,
				new TaskTypeLoadCallback(this));
		req.taskTypes();
		req.executeAsync();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selection_machine);
        releaseOrder = getIntent().getBooleanExtra("isReleaseOrder", false);
        action = getIntent().getStringExtra("action");
		// setupGrid must run first, because refreshList uses the machineAdapter it creates.
		setupGrid();
		refreshList();
	}
}
