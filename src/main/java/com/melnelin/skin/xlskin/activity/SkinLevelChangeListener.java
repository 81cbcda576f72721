/*
 * Maps the skin-choice seek bar onto a picture and an answer for the current question. The
 * activity's index selects the question, and the image level is the value offset by 9 for each
 * question after the first. skinQuestion comes from splitting the value into halves or thirds of
 * the bar's max. An index outside 1 to 5 changes nothing, and touch start and stop are ignored.
 */
package com.melnelin.skin.xlskin.activity;

import com.melnelin.skin.xlskin.widgets.discreteseekbar.DiscreteSeekBar;

class SkinLevelChangeListener implements DiscreteSeekBar.OnProgressChangeListener {
    final ChooseSkinActivity activity;

    SkinLevelChangeListener(ChooseSkinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // each question shows its own band of nine image levels
        switch (this.activity.index) {
            case 1:
                this.activity.chooseImageview.setImageLevel(value);
                // With a max of 8, the split is 8 >> 1 = 4: values 0 to 3 give answer 1, and
                // values 4 to 8 give answer 2.
                if (value < (this.activity.discrete.getMax() >> 1)) {
                    this.activity.skinQuestion = 1;
                    break;
                }
                this.activity.skinQuestion = 2;
                break;
            case 2:
                // Question 2 uses the same halves but gives answers 0 and 1; for example, with a
                // max of 8, value 3 shows level 12 and answers 0.
                this.activity.chooseImageview.setImageLevel(value + 9);
                if (value < (this.activity.discrete.getMax() >> 1)) {
                    this.activity.skinQuestion = 0;
                    break;
                }
                this.activity.skinQuestion = 1;
                break;
            case 3:
                this.activity.chooseImageview.setImageLevel(value + 18);
                // Three answers split by thirds using integer division: with a max of 9, values 0
                // to 2 give 1, values 3 to 5 give 2, and values 6 to 9 give 3.
                if (value < this.activity.discrete.getMax() / 3) {
                    this.activity.skinQuestion = 1;
                    break;
                } else if (value >= this.activity.discrete.getMax() / 3
                        && value < (this.activity.discrete.getMax() * 2) / 3) {
                    this.activity.skinQuestion = 2;
                    break;
                }
                this.activity.skinQuestion = 3;
                break;
            case 4:
                this.activity.chooseImageview.setImageLevel(value + 27);
                if (value < (this.activity.discrete.getMax() >> 1)) {
                    this.activity.skinQuestion = 1;
                    break;
                }
                this.activity.skinQuestion = 2;
                break;
            case 5:
                this.activity.chooseImageview.setImageLevel(value + 36);
                if (value < (this.activity.discrete.getMax() >> 1)) {
                    this.activity.skinQuestion = 1;
                    break;
                }
                this.activity.skinQuestion = 2;
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
    }
}
