/*
 * Male option of WorkFindDialog: it stores "男" as the gender that submit sends and repaints both
 * buttons.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;

class MaleClickListener implements View.OnClickListener {
        final WorkFindDialog owner;
        final Button femaleButton;
        final Button maleButton;

        MaleClickListener(WorkFindDialog owner, Button femaleButton, Button maleButton) {
            this.owner = owner;
            this.femaleButton = femaleButton;
            this.maleButton = maleButton;
        }

        @Override
        public void onClick(View v) {
            // This exact string is what updateGenderSelection tests for to highlight the male
            // button.
            owner.gender = "男";
            owner.updateGenderSelection(femaleButton, maleButton);
        }
    }
