package com.evtavia.beststatus;

/**
 * Its a() callback opens the fragment's full view at AppConfig.selectedPosition.
 */
class LifeAdListener extends com.google.android.gms.ads.AdListener {
    final LifeFragment fragment;
    LifeAdListener(LifeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void a() {
        this.fragment.openFullView();
    }
}
