/*
 * Ad listener for GroupListFragment; when the ad library calls its a() override, the fragment's
 * full view of the selected status opens.
 */
package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

class GroupAdCallback extends AdListener {

    final GroupListFragment groupFragment;

    GroupAdCallback(GroupListFragment fragment) {
        this.groupFragment = fragment;
    }

    @Override
    public void a() {
        this.groupFragment.openFullView();
     }
}
