/*
 * Shows a loading dialog whose constructor loads the loading_dialog layout, starts an animation on
 * its image, shows strInfo as the tip text and blocks cancelling by the back key or an outside
 * touch.
 */
package com.jalritec.UserLoadingDialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalritec.wifi_isee.R;

public class UserLoadingDialog extends Dialog {
    public String strInfo;

    public UserLoadingDialog(Context context) {
        super(context);
        // init reads strInfo only once, so it must be set before init runs; assigning it later
        // does not change the shown text.
        strInfo = "Wait...";
        init(getContext());
    }

    private void init(Context context) {
        {
            // setContentView must come first, since the findViewById calls look inside this
            // layout.
            this.setContentView(R.layout.loading_dialog);
            ImageView image = findViewById(R.id.img);
            TextView info = findViewById(R.id.tipTextView);
            Animation anim;

            anim = AnimationUtils.loadAnimation(context, R.layout.loading_animation);
            image.startAnimation(anim);
            info.setText(strInfo);
            this.setCancelable(false);
            this.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
