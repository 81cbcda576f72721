/*
 * Makes the tapped body-part entry the single highlighted item in the parts list. It records the
 * tapped position on the activity and walks every item. The tapped item gets its selected drawable
 * and all others get their normal drawable, then the adapter is told to redraw.
 */
package com.melnelin.skin.xlskin.activity;

import android.view.View;
import android.widget.AdapterView;

import com.melnelin.skin.xlskin.R;

class OtherPartsItemClickListener implements AdapterView.OnItemClickListener {
    final OtherPartsActivity activity;

    OtherPartsItemClickListener(OtherPartsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stored on the activity so the choice outlives this callback.
        activity.selectedPosition = position;
        // Every item is reset on each tap, so one item shows a selected image afterward, whatever
        // was selected before. Tapping position 3 after position 0 turns item 0 back to
        // small_parts_fc and item 3 to small_parts_eye_select.
        for (int i = 0; i < activity.partList.size(); i++) {
            if (i == position) {
                // Only positions 0 to 8 have drawables; an item at index 9 or above keeps its
                // current image because no case matches.
                switch (position) {
                    case 0:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_fc_select);
                        break;
                    case 1:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_t_select);
                        break;
                    case 2:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_u_select);
                        break;
                    case 3:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_eye_select);
                        break;
                    case 4:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_lip_select);
                        break;
                    case 5:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_neck_select);
                        break;
                    case 6:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_h_select);
                        break;
                    case 7:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_foot_select);
                        break;
                    case 8:
                        activity.partList.get(position).setImageId(R.drawable.small_parts_o_select);
                        break;
                }
            } else {
                // Unselected items use the same order of drawables as selected ones, so an index
                // must mean the same body part in both switches and in partList.
                switch (i) {
                    case 0:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_fc);
                        break;
                    case 1:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_t);
                        break;
                    case 2:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_u);
                        break;
                    case 3:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_eye);
                        break;
                    case 4:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_lip);
                        break;
                    case 5:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_neck);
                        break;
                    case 6:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_h);
                        break;
                    case 7:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_foot);
                        break;
                    case 8:
                        activity.partList.get(i).setImageId(R.drawable.small_parts_o);
                        break;
                }
            }
        }
        // The image ids were changed on the list items in place, so the list redraws them only
        // after notifyDataSetChanged.
        activity.partsAdapter.notifyDataSetChanged();
    }
}
