/*
 * Fills a card list with life texts chosen by AppConfig.language and opens a tapped text full
 * screen. onCreateView wires the interstitial to LifeAdListener, requests an ad, loads the texts
 * and adds LifeTouchListener. A tap stores the row in AppConfig.selectedPosition through that
 * listener and then calls showAdThenOpen. From there control goes either to the interstitial's d()
 * or straight to openFullView. The static AppConfig arrays are shared with every other category
 * fragment.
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

/**
 * Lists the life texts for AppConfig.language. Tapping a row may show an interstitial before the
 * full view opens.
 */
public class LifeFragment extends Fragment {
    RecyclerView recyclerView;
    /**
     * The adapter's copy of the life array.
     */
    ArrayList<String> items;
    /**
     * Null before onCreateView, which is why showAdThenOpen tests it.
     */
    private InterstitialAd interstitialAd;

    private void loadInterstitialAd() {
        // A new ad is requested only when neither c() nor b() returns true.
        if (!interstitialAd.c()&&!interstitialAd.b()) {
            AdRequest interstitialRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialRequest);
        }
    }

    /**
     * AppConfig.selectedPosition must be set before this runs; the touch listener sets it.
     */
    final void openFullView() {
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        // The intent holds only the index, keyed "position". The texts remain in the AppConfig
        // array for the language in use.
        intent.putExtra("position", AppConfig.selectedPosition);
        this.startActivity(intent);
    }
    final void showAdThenOpen(){
        // When b() is true, d() is called and LifeAdListener's a() callback opens the view.
        // Otherwise, including when the ad is still null, the view opens directly.
        if(interstitialAd != null && interstitialAd.b()){
            interstitialAd.d();
        }else{
            this.openFullView();
        }
    }
    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View V = inflater.inflate(R.layout.amazing_fragment, group, false);
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        // The listener is attached before the request so that the callback reaches this fragment.
        interstitialAd.setAdListener(new LifeAdListener(this));
        loadInterstitialAd();
        recyclerView = (RecyclerView) V.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        // Value 1 means English and 2 means Hindi. Every other value falls to the Marathi array.
        if(AppConfig.language==1){
            AppConfig.englishStatuses = null;
            AppConfig.englishStatuses = getResources().getStringArray(R.array.E_life);
            // The ArrayList copy means the adapter does not share the static array.
            items = new ArrayList<String>(Arrays.asList(AppConfig.englishStatuses));
        }
        else if(AppConfig.language==2){
            AppConfig.hindiStatuses = null;
            AppConfig.hindiStatuses = getResources().getStringArray(R.array.life);
            items = new ArrayList<String>(Arrays.asList(AppConfig.hindiStatuses));
        }
        else{
            AppConfig.marathiStatuses = null;
            AppConfig.marathiStatuses = getResources().getStringArray(R.array.m_life);
            items = new ArrayList<String>(Arrays.asList(AppConfig.marathiStatuses));
        }
        TextCardAdapter ca = new TextCardAdapter(items);
        recyclerView.setAdapter(ca);
        // One listener is added for each newly inflated RecyclerView.
        recyclerView.addOnItemTouchListener(new LifeTouchListener(this));

        return V;
    }
}
