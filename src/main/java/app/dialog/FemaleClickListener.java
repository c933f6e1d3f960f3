/*
 * Female option of WorkFindDialog: it stores "女" as the gender that submit sends and repaints both
 * buttons through updateGenderSelection.
 */
package app.dialog;

import android.view.View;
import android.widget.Button;

class FemaleClickListener implements View.OnClickListener {
        final WorkFindDialog owner;
        final Button femaleButton;
        final Button maleButton;

        FemaleClickListener(WorkFindDialog owner, Button femaleButton, Button maleButton) {
            this.owner = owner;
            this.femaleButton = femaleButton;
            this.maleButton = maleButton;
        }

        @Override
        public void onClick(View v) {
            // updateGenderSelection treats every value other than "男" as female, so this gives the
            // female button the highlighted look.
            owner.gender = "女";
            owner.updateGenderSelection(femaleButton, maleButton);
        }
    }
