/*
 * Builds rows of equal-width TextView chips from a tag list and keeps the selection apart from the
 * chips. Each setter goes through setTags, which stores the mode, the listener and the tags,
 * rebuilds the views with buildChips, then restyles them with refreshViews. The tags and chips
 * lists are filled together, so chips.get(i) always shows tags.get(i). A tap goes through
 * ChipClickListener to onChipClick, which changes the selection, restyles every chip and then
 * reports to the listener when one is set.
 */
package com.telvora.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvora.model.TagModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Tag chips laid out in rows of four. Three uses: read-only chips (setButtonDatasLook), multi
 * select (setButtonDatasMultiselect) and single select with a listener (setTagsAndListener).
 * The selection is matched to the tags by tag name; set it with setLableSelected before the tags
 * (or call refreshViews after).
 */
public class ButtonLinearLayout extends LinearLayout {
    /**
     * buildChips starts a new row when the index is a multiple of this, so 10 tags give rows of 4,
     * 4 and 2.
     */
    private static final int COLUMNS = 4;
    private static final int MODE_LOOK = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_MULTI = 2;

    /**
     * The "其他" chip (custom amount), null when the tags have none.
     */
    public TextView lastView;

    private int mode = MODE_LOOK;
    /**
     * Parallel to chips by index; refreshViews reads both with the same i, so they must only
     * change together.
     */
    private final List<TagModel> tags = new ArrayList<TagModel>();
    /**
     * May hold instances other than those in tags, and names not in tags; matching is by tagName
     * only.
     */
    private final List<TagModel> selected = new ArrayList<TagModel>();
    private final List<TextView> chips = new ArrayList<TextView>();
    /**
     * Only setTagsAndListener sets this; the other two setters pass null, so only single select
     * reports changes.
     */
    private SelectionListener listener;

    public ButtonLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ButtonLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Read-only chips.
     */
    public void setButtonDatasLook(List<TagModel> datas) {
        setTags(MODE_LOOK, datas, null);
    }

    /**
     * Tapping a chip toggles it.
     */
    public void setButtonDatasMultiselect(List<TagModel> datas) {
        setTags(MODE_MULTI, datas, null);
    }

    /**
     * Tapping a chip makes it the only selected one and reports the selection.
     */
    public void setTagsAndListener(List<TagModel> datas, SelectionListener listener) {
        setTags(MODE_SINGLE, datas, listener);
    }

    /**
     * Replaces the selection without restyling; chips keep their old look until refreshViews or
     * the next setTags. A null list clears the selection.
     */
    public void setLableSelected(List<TagModel> lables) {
        selected.clear();
        if (lables != null) {
            selected.addAll(lables);
        }
    }

    public void setLableSelected(TagModel lable) {
        selected.clear();
        if (lable != null) {
            selected.add(lable);
        }
    }

    /**
     * The selected tags, in chip order.
     */
    public List<TagModel> getLableSelected() {
        // Walks tags, not selected, so the result follows chip order and leaves out selected names
        // that have no chip.
        List<TagModel> result = new ArrayList<TagModel>();
        for (TagModel tag : tags) {
            if (isSelected(tag)) {
                result.add(tag);
            }
        }
        return result;
    }

    /**
     * Redraws each chip's selected state.
     */
    public void refreshViews() {
        for (int i = 0; i < chips.size(); i++) {
            // In read-only mode every chip gets the plain read-only style, whatever the selection
            // holds.
            styleChip(chips.get(i), mode != MODE_LOOK && isSelected(tags.get(i)));
        }
    }

    private void setTags(int mode, List<TagModel> datas, SelectionListener listener) {
        // The mode must be stored before buildChips, which decides from it whether chips get a
        // click listener, and before refreshViews, which styles by it.
        this.mode = mode;
        this.listener = listener;
        tags.clear();
        if (datas != null) {
            tags.addAll(datas);
        }
        buildChips();
        refreshViews();
    }

    private void buildChips() {
        // Clearing views, chips and lastView first keeps a second call from adding to the old
        // chips.
        removeAllViews();
        chips.clear();
        lastView = null;
        int gap = dp(8);
        LinearLayout row = null;
        for (int i = 0; i < tags.size(); i++) {
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Only rows after the first get a top margin, leaving an 8dp gap between rows.
                if (i != 0) {
                    rowParams.topMargin = gap;
                }
                addView(row, rowParams);
            }
            TagModel tag = tags.get(i);
            TextView chip = new TextView(getContext());
            chip.setText(tag.tagName);
            chip.setGravity(Gravity.CENTER);
            chip.setSingleLine(true);
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            chip.setPadding(dp(4), dp(6), dp(4), dp(6));
            if (mode != MODE_LOOK) {
                chip.setOnClickListener(new ChipClickListener(this, tag));
            }
            // Width 0 with weight 1 makes each cell a quarter of the row.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            // Every chip except the first of a row gets the gap on its left.
            if (i % COLUMNS != 0) {
                params.leftMargin = gap;
            }
            row.addView(chip, params);
            chips.add(chip);
            // With more than one "其他" tag, lastView ends as the last of them.
            if ("其他".equals(tag.tagName)) {
                lastView = chip;
            }
        }
        // Blank cells keep the chips of a short last row the same width as the others.
        if (row != null) {
            // 10 tags leave 10 % 4 = 2, so blanks are added for i = 2 and 3; 8 tags leave 0 and
            // the i != 0 test adds none. With no tags row stays null and this is skipped.
            for (int i = tags.size() % COLUMNS; i != 0 && i < COLUMNS; i++) {
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.leftMargin = gap;
                row.addView(new View(getContext()), params);
            }
        }
    }

    final void onChipClick(TagModel tag) {
        if (mode == MODE_SINGLE) {
            // Tapping the selected chip again in single mode leaves it selected.
            setLableSelected(tag);
        } else if (isSelected(tag)) {
            // Removes every entry with the tapped name, walking backwards so a removal does not
            // skip the next entry.
            for (int i = selected.size() - 1; i >= 0; i--) {
                if (sameName(selected.get(i), tag)) {
                    selected.remove(i);
                }
            }
        } else {
            selected.add(tag);
        }
        refreshViews();
        if (listener != null) {
            listener.onSelectionChanged(getLableSelected());
        }
    }

    private boolean isSelected(TagModel tag) {
        for (TagModel s : selected) {
            if (sameName(s, tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Two null names count as the same; a null tag never matches.
     */
    private static boolean sameName(TagModel a, TagModel b) {
        if (a == null || b == null) {
            return false;
        }
        return a.tagName == null ? b.tagName == null : a.tagName.equals(b.tagName);
    }

    private void styleChip(TextView chip, boolean isSelected) {
        // A new drawable per call, so no two chips share one background.
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(4));
        if (mode == MODE_LOOK) {
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), Color.parseColor("#00cc51"));
            chip.setTextColor(Color.parseColor("#00cc51"));
        } else if (isSelected) {
            bg.setColor(Color.parseColor("#00cc51"));
            bg.setStroke(dp(1), Color.parseColor("#00cc51"));
            chip.setTextColor(Color.WHITE);
        } else {
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), Color.parseColor("#cccccc"));
            chip.setTextColor(Color.parseColor("#666666"));
        }
        // Keeps the view's selected state in step with its colours.
        chip.setSelected(isSelected);
        chip.setBackground(bg);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, cast to 3.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface SelectionListener {
        void onSelectionChanged(List<TagModel> selectedTags);
    }

    /**
     * Each chip gets its own instance holding its tag, so a tap reports that chip's tag.
     */
    private static class ChipClickListener implements View.OnClickListener {
        final ButtonLinearLayout layout;
        final TagModel tag;

        ChipClickListener(ButtonLinearLayout layout, TagModel tag) {
            this.layout = layout;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            layout.onChipClick(tag);
        }
    }
}
