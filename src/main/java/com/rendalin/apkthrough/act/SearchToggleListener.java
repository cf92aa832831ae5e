/*
 * Switches the toolbar between title mode and search mode, using the activity's searchActive flag
 * to know which mode is on. Entering search hides the title, shows the input and swaps the icon to
 * a clear image. Leaving search reverses those steps and also empties the input text.
 */
package com.rendalin.apkthrough.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendalin.apkthrough.R;

class SearchToggleListener implements View.OnClickListener {
    final ActApkMng activity;
    final TextView titleView;
    final EditText searchInput;
    final ImageView searchIcon;

    SearchToggleListener(ActApkMng activity, TextView titleView, EditText searchInput, ImageView searchIcon) {
        this.activity = activity;
        this.titleView = titleView;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
    }

    @Override
    public void onClick(View view) {
        if (!this.activity.searchActive.get()) {
            this.titleView.setVisibility(View.GONE);
            this.searchInput.setVisibility(View.VISIBLE);
            this.searchIcon.setImageResource(R.drawable.abc_ic_clear_mtrl_alpha);
            // The flag changes after the views do; ScanResultTask reads it to decide whether to
            // filter new scan results again.
            this.activity.searchActive.set(true);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.searchInput.setVisibility(View.GONE);
            this.searchInput.setText("");
            this.searchIcon.setImageResource(R.drawable.vec_btn_search);
            this.activity.searchActive.set(false);
        }
    }
}
