package com.evtavia.beststatus;

/**
 * Reloads the banner ad in {@link ListStatusActivity} when run.
 */
class RefreshRunnable implements Runnable {


    final ListStatusActivity activity;

    RefreshRunnable(ListStatusActivity listStatusActivity)
    {

        activity = listStatusActivity;

    }

    /**
     * Each run loads the banner once; run() does not reschedule itself.
     */
    @Override
    public void run()
    {

        activity.loadBannerAd();

    }
}
