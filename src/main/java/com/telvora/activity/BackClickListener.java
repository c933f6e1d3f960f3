/*
 * Steps the area picker back one level. It reloads the list under the second-to-last code in
 * codeStack and drops the last selected area.
 */
package com.telvora.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ArerChooseActivity activity;

    BackClickListener(ArerChooseActivity arerChooseActivity) {
        super();
        this.activity = arerChooseActivity;
    }

    public void onClick(View view) {
        // Requires at least two codes on the stack.
        String parentCode = this.activity.codeStack.get(this.activity.codeStack.size() - 2);
        this.activity.loadAreas(parentCode, null, true);

        this.activity.selectedAreas.remove(this.activity.selectedAreas.size() - 1);
    }
}
