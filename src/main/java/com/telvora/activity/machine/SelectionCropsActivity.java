/*
 * Lets the user pick crops and task types of one JobTypeModel chosen on the machine screen.
 * onCreate reads the mode, model and action from the Intent, and initLists builds either a
 * category list beside a task-type list or a single left list. Adapters and click listeners share
 * state through package-visible fields, chiefly selectedCrops and multiSelect. A finished choice
 * leaves through selectItem or deliverModel; both broadcast to action when one is set and
 * otherwise open the next screen.
 */
package com.telvora.activity.machine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvora.activity.order.ReleaseOrderActivity;
import com.telvora.intelligentfarmers.ActivityStack;
import com.telvora.intelligentfarmers.BaseActivity;
import com.telvora.intelligentfarmers.R;
import com.telvora.model.BaseItemModel;
import com.telvora.model.ChooseDeviceTypeModel;
import com.telvora.model.CropItem;
import com.telvora.model.JobTypeModel;
import com.telvora.model.TaskTypeItem;
import com.telvora.utils.CommonUtils;
import app.ui.adapter.ListItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectionCropsActivity extends BaseActivity {
	/**
	 * The machine type being refined. Its cropList, taskTypeList and fieldList feed the lists and
	 * the outgoing model.
	 */
	JobTypeModel jobType;
	private String action;
	/**
	 * Rows for the single-list layout, filled in initLists before setupCropList hands them to the
	 * adapter.
	 */
	private List<BaseItemModel> leftItems = new ArrayList<BaseItemModel>();
	ListItemAdapter<BaseItemModel> categoryAdapter;
	ListItemAdapter<BaseItemModel> taskTypeAdapter;
	ListItemAdapter<BaseItemModel> cropSelectionAdapter;
	/**
	 * Overwritten in onCreate from the Intent, which defaults to false.
	 */
	boolean releaseOrder = true;
	/**
	 * The selection shared by the adapters and listeners. In category mode, index 0 is the crop
	 * that selectItem attaches.
	 */
	List<BaseItemModel> selectedCrops = new ArrayList<BaseItemModel>();
	/**
	 * Set to true only outside release-order mode, when crops are chosen several at a time and
	 * confirmed with the right button.
	 */
	boolean multiSelect = false;

	/**
	 * Shows the left list with one-pixel line dividers and fills it from leftItems through
	 * CropSelectionAdapter.
	 */
	private void setupCropList() {
		ListView listview = (ListView) findViewById(R.id.left_listView);
		listview.setVisibility(View.VISIBLE);
		listview.setDivider(new ColorDrawable(getResources().getColor(
				R.color.line)));
		listview.setDividerHeight(1);
		cropSelectionAdapter = new CropSelectionAdapter(this, this,
				R.layout.views_crops_item);
		listview.setAdapter(cropSelectionAdapter);
		cropSelectionAdapter.setItems(leftItems);
	}

	/**
	 * Preselects the first crop, so the right list has task types and selectItem finds a crop at
	 * index 0. cropList must be non-empty, which initLists checks first.
	 */
	private void setupCategoryList() {
		ListView listview = (ListView) findViewById(R.id.left_listView);
		listview.setVisibility(View.VISIBLE);
		listview.setDivider(new ColorDrawable(getResources().getColor(
				R.color.line)));
		listview.setDividerHeight(1);
		categoryAdapter = new CropCategoryAdapter(this, this,
				R.layout.views_crops_item);
		listview.setAdapter(categoryAdapter);
		selectedCrops.add(jobType.cropList.get(0));
		categoryAdapter.setItems(jobType.cropList);
	}

	private void setupTaskTypeList() {
		final ListView listview = (ListView) findViewById(R.id.right_listView);
		listview.setVisibility(View.VISIBLE);
		listview.setDivider(new ColorDrawable(getResources().getColor(
				R.color.line)));
		listview.setDividerHeight(1);
		taskTypeAdapter = new TaskTypeAdapter(this, this,
				R.layout.views_crops_item);
		listview.setAdapter(taskTypeAdapter);
		// Starts with the first crop's task types, matching the preselection; category taps
		// replace them.
		taskTypeAdapter.setItems(jobType.cropList.get(0).taskTypeList);
	}

	/**
	 * The app-name title is a fallback that every branch overwrites. Release-order mode returns
	 * early on a null or empty crop list, or a null first crop, leaving no list set up.
	 */
	private void initLists() {
		setTitle(getResources().getString(R.string.app_name), true);
		if (releaseOrder) {
			setTitle("请选择作业类型", true);
			if (jobType.cropList == null) {
				return;
			}
			if (jobType.cropList.isEmpty()) {
				return;
			}
			if (jobType.cropList.get(0) == null) {
				return;
			}
			// The first crop decides the layout for all crops. With task types, categories and
			// task types appear side by side; without them, crops form one list where a tap
			// finishes at once.
			if (!jobType.cropList.get(0).taskTypeList.isEmpty()) {
				setupCategoryList();
				setupTaskTypeList();
			} else {
				setTitle("请选择农作物", true);
				multiSelect = false;
				leftItems.addAll(jobType.cropList);
				setupCropList();
			}
		} else {
			// An empty taskTypeList switches to multi-select crops with a confirm button.
			// Otherwise task types are listed and a tap finishes the choice.
			if (jobType.taskTypeList.isEmpty()) {
				setTitle("请选择农作物", true);
				leftItems.addAll(jobType.cropList);
				multiSelect = true;
				TextView right = (TextView) findView(R.id.right_btnTx);
				right.setVisibility(View.VISIBLE);
				right.setText("确定");
				right.setOnClickListener(new CropConfirmClickListener(this));
			} else {
				setTitle("请选择作业类型", true);
				leftItems.addAll(jobType.taskTypeList);
			}
			setupCropList();
		}
	}

	/**
	 * When isTaskType is true, model is a task type and the crop comes from the current selection.
	 * When false, model itself must be a CropItem.
	 */
	public void selectItem(BaseItemModel model, boolean isTaskType) {
		// crop starts as the tapped model and is swapped for the selected crop only for task
		// types; either way it is cast to CropItem.
		Object crop = model;
		ChooseDeviceTypeModel chooseModel = new ChooseDeviceTypeModel();
		chooseModel.deviceTypeModel = jobType.deviceTypeModel;
		// typePrice comes from whichever item was tapped, task type or crop.
		chooseModel.typePrice = model.typePrice;
		if (isTaskType) {
			TaskTypeItem typeItem = (TaskTypeItem) model;
			chooseModel.addTaskTypeItem(typeItem);
			// In category mode, selectedCrops holds the tapped category, or the first one
			// preselected in setupCategoryList.
			crop = selectedCrops.get(0);
		}
		chooseModel.addCropItem((CropItem) crop);
		// After the broadcast, both selection screens are closed. Without an action, the choice
		// opens ReleaseOrderActivity.
		if (this.action != null) {
			Intent intent = new Intent(this.action);
			intent.putExtra("model", chooseModel);
			sendBroadcast(intent);
			ActivityStack.finishActivities(SelectionMachineActivity.class,
					SelectionCropsActivity.class);
		} else {
			Intent intent = new Intent(this, ReleaseOrderActivity.class);
			intent.putExtra("model", chooseModel);
			startActivity(intent);
		}
	}

	/**
	 * Finishes the choices that selectItem does not handle: confirmed multi-select crops and
	 * single task types outside release-order mode. It adds the type's field list, then broadcasts
	 * to action or opens AddMyMachineSetpOneActivity.
	 */
	public void deliverModel(ChooseDeviceTypeModel model) {
		CommonUtils.logMessage("=====" + action);
		model.fieldList = jobType.fieldList;
		if (this.action != null) {
			Intent intent = new Intent(this.action);
			intent.putExtra("model", model);
			sendBroadcast(intent);
			ActivityStack.finishActivities(SelectionMachineActivity.class,
					SelectionCropsActivity.class);
		} else {
			Intent intent = new Intent(this, AddMyMachineSetpOneActivity.class);
			intent.putExtra("model", model);
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selection_crops);
		// All three extras must be read before initLists, which depends on them.
		releaseOrder = getIntent().getBooleanExtra("isReleaseOrder", false);
		jobType = (JobTypeModel) getIntent().getSerializableExtra("model");
		action = getIntent().getStringExtra("action");
		initLists();
	}
}
