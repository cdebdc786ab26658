/*
 * Lists the romantic statuses for the current language as cards and opens a tapped one in
 * FullViewActivity, possibly after an interstitial ad. onCreateView builds the ad with a
 * RomanticAdClosedListener and requests it. It then fills the RecyclerView from the string array,
 * which it also stores in the Globals field for that language. RomanticTouchListener records the
 * tapped index in Globals.selectedPosition and calls showAdThenOpen, which calls d() on the ad
 * when b() is true and otherwise opens the full view directly.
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

public class RomanticFragment extends Fragment {


    RecyclerView recyclerView;
    ArrayList<String> items;
    private InterstitialAd interstitialAd;


    /**
     * This must run after interstitialAd is assigned; onCreateView calls it once, right after
     * attaching the listener.
     */
    private void loadInterstitialAd() {
        // only request a new ad when none is loading or already loaded
        if (interstitialAd.c() || interstitialAd.b()) {

        } else {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }
    void showAdThenOpen() {
        // The null check avoids a crash if this is called before onCreateView assigns the ad.
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.d();
        } else openFullView();
    }
    void openFullView() {
        // The extra carries Globals.selectedPosition, so callers set it before calling, as
        // RomanticTouchListener does.
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        intent.putExtra("position", Globals.selectedPosition);
        startActivity(intent);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.amazing_fragment, container, false);
        interstitialAd = new InterstitialAd(getActivity());
         interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        interstitialAd.setAdListener(new RomanticAdClosedListener(this));
        loadInterstitialAd();

        // Initiate RecyclerView, setHasFixedSize to true, and set layout and adapter

        recyclerView = (RecyclerView) rootView.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(lm);


        // 1 selects English, 2 Hindi and anything else Marathi; the list gets its own copy of the
        // array, so a later reassignment of the global does not reach the adapter.
        if (Globals.language == 1) {
            Globals.englishStatuses = null;
            Globals.englishStatuses = getResources().getStringArray(R.array.e_romantic);
            items=  new ArrayList<>(Arrays.asList(Globals.englishStatuses));
        }
        else if (Globals.language == 2 ){
            Globals.hindiStatuses = null;
            Globals.hindiStatuses = getResources().getStringArray(R.array.romantic);
            items=  new ArrayList<>(Arrays.asList(Globals.hindiStatuses));
        }
        else {
            Globals.marathiStatuses = null;
            Globals.marathiStatuses= getResources().getStringArray(R.array.m_romantic);
            items=  new ArrayList<>(Arrays.asList(Globals.marathiStatuses));
        }

        TextCardAdapter adapter = new TextCardAdapter(items);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RomanticTouchListener(this));


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
