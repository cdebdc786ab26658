/*
 * Shows the group statuses for the current language as a card list and opens a tapped one in
 * FullViewActivity, sometimes after an interstitial ad. onCreateView creates the ad with a
 * GroupAdCallback and starts loading it. It then fills the RecyclerView from a string array picked
 * by AppGlobals.language and attaches a GroupTouchListener. A tap stores the index in
 * AppGlobals.selectedPosition and calls showAdThenOpenFullView. That method opens the view
 * directly or calls d() on the ad, after which GroupAdCallback.a() opens it.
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

public class GroupListFragment extends Fragment {

    RecyclerView recyclerView;
    ArrayList<String> items;
    /**
     * Set in onCreateView; showAdThenOpenFullView treats null as no ad.
     */
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        // Requests an ad only when both c() and b() return false.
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
        interstitialAd.setAdListener(new GroupAdCallback(this));
        loadInterstitialAd();
        recyclerView = (RecyclerView) view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(llm);

        // Language 1 uses e_group, 2 uses group, and any other value uses m_group. The array is
        // stored in the same AppGlobals fields that GoodnightListFragment writes, so the touch
        // listener reloads it on each tap.
        if (AppGlobals.language == 1) {
            AppGlobals.englishStatuses = null;
            AppGlobals.englishStatuses = getResources().getStringArray(R.array.e_group);
            items = new ArrayList<String>(Arrays.asList(AppGlobals.englishStatuses));
        } else if (AppGlobals.language == 2) {
            AppGlobals.hindiStatuses = null;
            AppGlobals.hindiStatuses = getResources().getStringArray(R.array.group);
            items = new ArrayList<String>(Arrays.asList(AppGlobals.hindiStatuses));
        } else {
            AppGlobals.marathiStatuses = null;
            AppGlobals.marathiStatuses = getResources().getStringArray(R.array.m_group);
            items = new ArrayList<String>(Arrays.asList(AppGlobals.marathiStatuses));
        }
        TextCardAdapter adapter = new TextCardAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new GroupTouchListener(this));
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    final void showAdThenOpenFullView() {
        // With no ad or b() false the full view opens now; otherwise d() is called and
        // GroupAdCallback.a() calls openFullView later.
        if (this.interstitialAd == null || !this.interstitialAd.b()) {
            openFullView();
        } else {
            this.interstitialAd.d();
        }
    }

    final void openFullView() {
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        // Passes AppGlobals.selectedPosition, so that field must be set first, as
        // GroupTouchListener does.
        intent.putExtra("position", AppGlobals.selectedPosition);
        startActivity(intent);
    }
}
