/*
 * Shows the good-morning statuses for AppConfig.language as text cards and opens the tapped one in
 * FullViewActivity. onCreateView loads the language's array into AppConfig, lists a copy of it,
 * builds an interstitial with StatusAdCloseListener and adds RecyclerItemClickListener. A tap must
 * set AppConfig.selectedPosition and then call showAdThenOpen, which either runs d() on the
 * interstitial or calls openFullView at once. FullViewActivity then reads the same AppConfig array
 * at that index.
 */
package com.evtavia.beststatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Arrays;

public class GoodmorningListFragment extends Fragment {

    /**
     * Built again on every onCreateView and null before the first one, which is the case
     * showAdThenOpen guards against.
     */
    private InterstitialAd interstitialAd;
    ArrayList<String> statusList;
    RecyclerView recyclerView;

    /**
     * Called from onCreateView right after the ad object is set up. It calls c() and b() with no
     * null check, so interstitialAd must already exist.
     */
    private void requestInterstitialAd() {
        if (!interstitialAd.c() && !interstitialAd.b()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Sends AppConfig.selectedPosition as the "position" extra, so that value must be set before
     * this runs, as RecyclerItemClickListener does.
     */
    final void openFullView() {
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        // FullViewActivity reads this extra for its first page and uses 0 when it is absent.
        intent.putExtra("position", AppConfig.selectedPosition);
        startActivity(intent);
    }

    /**
     * if possible, shows an ad before opening the view activity
     */
    final void showAdThenOpen() {
        // When the ad is missing or b() is false, the view opens with no ad. When b() is true,
        // only d() runs, and opening is left to the listener set in onCreateView.
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.d();
        } else {
            openFullView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.amazing_fragment, container, false);

        /*
         * initializes an interstitial ad
         */
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        // The listener is attached before the first request so that no callback from that load is
        // missed.
        interstitialAd.setAdListener(new StatusAdCloseListener(this));
        requestInterstitialAd();

        recyclerView = v.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Languages 1 and 2 pick English and Hindi; every other value loads the Marathi array. The
        // shared AppConfig array is refilled each time the view is created.
        if(AppConfig.language == 1){
            AppConfig.englishStatuses = null;
            AppConfig.englishStatuses = getResources().getStringArray(R.array.E_morning);
            // statusList is its own ArrayList, so adding to it or removing from it leaves the
            // AppConfig array unchanged.
            statusList = new ArrayList<>(Arrays.asList(AppConfig.englishStatuses));
        } else if(AppConfig.language == 2){
            AppConfig.hindiStatuses = null;
            AppConfig.hindiStatuses = getResources().getStringArray(R.array.morning);
            statusList = new ArrayList<>(Arrays.asList(AppConfig.hindiStatuses));
        } else {
            AppConfig.marathiStatuses = null;
            AppConfig.marathiStatuses = getResources().getStringArray(R.array.m_morning);
            statusList = new ArrayList<>(Arrays.asList(AppConfig.marathiStatuses));
        }
        // The adapter shows statusList, while taps are resolved against the AppConfig array. Both
        // come from the same resource in the same order, so row n is status n.
        TextCardAdapter adapter = new TextCardAdapter(statusList);
        recyclerView.setAdapter(adapter);
        // A new listener is added each time the view is created. It is what sets selectedPosition
        // before calling showAdThenOpen.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this));

        return v;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
    }
}
