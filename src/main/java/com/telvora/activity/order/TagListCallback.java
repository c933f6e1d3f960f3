/*
 * Takes the tags chosen in JobNotesDialog, replaces activity.selectedTags with them, and switches
 * the summary label between a grey empty state and an orange added state.
 */
package com.telvora.activity.order;

import android.graphics.Color;
import android.widget.TextView;

import app.dialog.JobNotesDialog;

import com.telvora.model.TagModel;

import java.util.List;

class TagListCallback implements JobNotesDialog.OnTagsSelectedListener {
	final ReleaseOrderActivity activity;
	final TextView tagView;
	
	TagListCallback(ReleaseOrderActivity activity, TextView tagView) {
		this.activity = activity;
		this.tagView = tagView;
	}

	@Override
	public void onTagsSelected(List<TagModel> models) {
		// Clearing and then adding makes each selection replace the previous one instead of adding
		// to it.
		activity.selectedTags.clear();
        activity.selectedTags.addAll(models);
        if (models.isEmpty()) {
        	tagView.setText("待添加");
        	tagView.setTextColor(Color.parseColor("#a6a6a6"));
        } else {
           	tagView.setText("已添加");
        	tagView.setTextColor(Color.parseColor("#e76d28"));
        }
	}
}
