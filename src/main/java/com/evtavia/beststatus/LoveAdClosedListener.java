package com.evtavia.beststatus;

import com.google.android.gms.ads.AdListener;

/**
 * <p><strong>Interstitial ad listener of {@link LoveFragment}:</strong></p>
 *
 * <ul style="list-style-type:square;">
 *   <li>Set on the interstitial ad of the fragment.</li>
 *   <li>Purpose: Starts the FullViewActivity to display the selected love quote.</li>
 * </ul>
 */
class LoveAdClosedListener extends AdListener {

    final LoveFragment fragment;

    LoveAdClosedListener(LoveFragment pageFragment)
    {

        fragment = pageFragment;

    }

    /**
     * Opens the status whose index LoveTouchListener stored in AppConfig.selectedPosition before
     * the ad branch of showAdOrOpen was taken.
     */
    @Override
    public void a()
    {

        fragment.openFullView();
    }
}
