/*
 * Applies the search text to three list adapters as it changes, so all pages stay in step. Only
 * onTextChanged acts: empty text calls reset on each adapter, and any other text is passed to
 * filter on all three.
 */
package com.rendalin.apkthrough.act;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.rendalin.miiread.ApkListAdapter;

class SearchTextWatcher implements TextWatcher {
    final ActApkMng activity;
    final ApkListAdapter firstFilter;
    final ApkListAdapter secondFilter;
    final ApkListAdapter thirdFilter;

    SearchTextWatcher(ActApkMng activity, ApkListAdapter firstFilter, ApkListAdapter secondFilter, ApkListAdapter thirdFilter) {
        this.activity = activity;
        this.firstFilter = firstFilter;
        this.secondFilter = secondFilter;
        this.thirdFilter = thirdFilter;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // TextUtils.isEmpty treats both null and a zero-length sequence as empty, so clearing the
        // box with setText("") takes the reset branch.
        if (TextUtils.isEmpty(sequence)) {
            this.firstFilter.reset();
            this.secondFilter.reset();
            this.thirdFilter.reset();
        } else {
            this.firstFilter.filter(sequence.toString());
            this.secondFilter.filter(sequence.toString());
            this.thirdFilter.filter(sequence.toString());
        }
    }
}
