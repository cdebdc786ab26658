package com.evtavia.beststatus;

/**
 * Its a() callback opens the fragment's full view at AppConfig.position.
 */
class AttitudeAdListener extends com.google.android.gms.ads.b_2 {
    final AttitudeFragment fragment;

    AttitudeAdListener(AttitudeFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void a() {
         this.fragment.openFullView();
    }
}
