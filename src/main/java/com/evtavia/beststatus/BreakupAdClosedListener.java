package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

/**
 * <p><strong>Interstitial ad listener of {@link BreakupFragment}:</strong></p>
 *
 * <ul style="list-style-type:square;">
 *   <li>Set on the interstitial ad of the fragment.</li>
 *   <li>Purpose: Starts the FullViewActivity to display the selected breakup status.</li>
 * </ul>
 */
class  BreakupAdClosedListener extends AdListener {

    final BreakupFragment fragment;

    BreakupAdClosedListener(BreakupFragment pageFragment)
    {

        fragment = pageFragment;

    }

    /**
     * Opens the status whose index BreakupTouchListener stored in AppConfig.selectedPosition
     * before the ad branch of showAdOrOpen was taken.
     */
    @Override
    public void a()
    {
        fragment.openFullView();
    }
}
