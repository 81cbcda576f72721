/*
 * Scrolls the brand list to the first entry under the letter touched on the side index bar.
 */
package com.melnelin.skin.xlskin.fragment;

import com.melnelin.skin.xlskin.widgets.SideBar;

class LetterTouchListener implements SideBar.OnTouchingLetterChangedListener {

    final SelectMakeupFragment fragment;

    LetterTouchListener(SelectMakeupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        // Only the first character of the letter string is used, so an empty string throws
        // StringIndexOutOfBoundsException. A result of -1 means no brand matches, and the list
        // stays where it is.
        int index = fragment.brandAdapter.getPositionForLetter(letter.charAt(0));
        if (index != -1) {
            fragment.brandRecycler.getLayoutManager().scrollToPosition(index);
        }
    }
}
