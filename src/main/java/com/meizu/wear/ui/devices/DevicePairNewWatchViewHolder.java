/*
 * Looks up the title, three text lines and image of the new-watch pairing view once from the given
 * root. It then lets callers show or hide all five views together.
 */
package com.meizu.wear.ui.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.feedback.R;

public class DevicePairNewWatchViewHolder {

    public TextView titleText;
    public TextView firstText;
    public TextView secondText;
    public TextView thirdText;
    public ImageView image;

    public DevicePairNewWatchViewHolder(View rootView){
        titleText = rootView.findViewById(R.id.newPairTitle);
        firstText = rootView.findViewById(R.id.firstText);
        secondText = rootView.findViewById(R.id.secondText);
        thirdText = rootView.findViewById(R.id.thirdText);
        image = rootView.findViewById(R.id.watch_icon);
    }

    public void setContentVisibility(int visibility){
        // The image's visibility stands for all five views, so the call does nothing when the
        // image already matches. Changing any of these views' visibility elsewhere can leave them
        // out of step.
        if(image.getVisibility() != visibility) {
            image.setVisibility(visibility);
            firstText.setVisibility(visibility);
            secondText.setVisibility(visibility);
            thirdText.setVisibility(visibility);
            titleText.setVisibility(visibility);
        }
    }
}
