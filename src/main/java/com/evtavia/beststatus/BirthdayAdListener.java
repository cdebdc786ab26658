package com.evtavia.beststatus;

/**
 * Its a() callback opens the fragment's full view at AppConfig.selectedPosition.
 */
class BirthdayAdListener extends com.google.android.gms.ads.AdListener {
    final BirthdayFragment fragment;
    BirthdayAdListener(BirthdayFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void a() {
        this.fragment.openFullView();
    }
}
