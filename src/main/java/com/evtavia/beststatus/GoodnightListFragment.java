/*
 * Shows the goodnight statuses for the current language as a list of cards and opens a tapped one
 * in FullViewActivity, sometimes after an interstitial ad. onCreateView creates the ad and starts
 * loading it. It then fills the RecyclerView from a string array chosen by AppGlobals.language and
 * attaches a GoodnightTouchListener. That listener stores the tapped index in
 * AppGlobals.selectedPosition and calls showAdThenOpenFullView. That method either opens the full
 * view at once or calls d() on the ad.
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

public class GoodnightListFragment extends Fragment {

    RecyclerView recyclerView;
    ArrayList<String> items;
    /**
     * Created in onCreateView and null before it, which showAdThenOpenFullView checks for.
     */
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        // A new request is made only when both c() and b() return false; if either returns true,
        // no request is sent.
        if (!interstitialAd.c() && !interstitialAd.b()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.amazing_fragment, container, false);
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        interstitialAd.setAdListener(new ListAdCloseListener(this));
        loadInterstitialAd();
        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        // Language 1 picks E_goodnight, 2 picks goodnight, and any other value falls through to
        // m_goodnight. The array is also written to the matching AppGlobals field, which
        // GroupListFragment overwrites with its own arrays.
        if (AppGlobals.language == 1) {
            AppGlobals.englishStatuses = null;
            AppGlobals.englishStatuses = getResources().getStringArray(R.array.E_goodnight);
            items = new ArrayList<String>(Arrays.asList(AppGlobals.englishStatuses));
        } else if (AppGlobals.language == 2) {
            AppGlobals.hindiStatuses = null;
            AppGlobals.hindiStatuses = getResources().getStringArray(R.array.goodnight);
            items = new ArrayList<String>(Arrays.asList(AppGlobals.hindiStatuses));
        } else {
            AppGlobals.marathiStatuses = null;
            AppGlobals.marathiStatuses = getResources().getStringArray(R.array.m_goodnight);
            items = new ArrayList<String>(Arrays.asList(AppGlobals.marathiStatuses));
        }
        TextCardAdapter adapter = new TextCardAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new GoodnightTouchListener(this));
        return view;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    final void showAdThenOpenFullView() {
        // If the ad was never created or b() returns false, the full view opens at once; otherwise
        // d() is called and openFullView is not called on this path.
        if (this.interstitialAd == null || !this.interstitialAd.b()) {
            openFullView();
        } else {
            this.interstitialAd.d();
        }
    }

    final void openFullView() {
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        // The index is read from AppGlobals, not passed in, so selectedPosition must be set before
        // this runs, as GoodnightTouchListener does.
        intent.putExtra("position", AppGlobals.selectedPosition);
        startActivity(intent);
    }
}
