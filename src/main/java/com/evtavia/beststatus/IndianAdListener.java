package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

/**
 * Its a() callback opens the fragment's full view at AppConfig.selectedPosition.
 */
class IndianAdListener extends AdListener {
    final IndianFragment fragment;
    IndianAdListener(IndianFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void a() {
        this.fragment.openFullView();
    }
}
