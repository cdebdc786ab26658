package com.evtavia.beststatus;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.d_2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the attitude texts for AppConfig.category. Tapping a row may show an interstitial before
 * the full view opens.
 */
public class AttitudeFragment extends a.j.a.g {
    RecyclerView recyclerView;
    ArrayList<String> items;
    private com.google.android.gms.ads.h interstitialAd;

    private void loadInterstitialAd() {
        if (!interstitialAd.c()&&!interstitialAd.b()) {
            d_2 interstitialRequest = new d_2.a_2().a();
            interstitialAd.a(interstitialRequest);
        }
    }

    /**
     * AppConfig.position must be set before this runs; the touch listener sets it.
     */
    final void openFullView() {
        Intent intent = new Intent(d(), FullViewActivity.class);
        intent.putExtra("position", AppConfig.position);
        this.a(intent);
    }
    /**
     * When b() is true, only d() runs, and the full view opens later through AttitudeAdListener.
     * While interstitialAd is null, the view opens directly.
     */
    final void showAdThenOpen(){
        if(interstitialAd != null && interstitialAd.b()){
            interstitialAd.d();
        }else{
            this.openFullView();
        }
    }
    @Override
    public void c(Bundle args) {
        super.c(args);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View V = inflater.inflate(R.layout.amazing_fragment, group, false);

        interstitialAd = new com.google.android.gms.ads.h(d());
        interstitialAd.a(a(R.string.InterstitialAd));
        interstitialAd.a(new AttitudeAdListener(this));
        // Called only after the unit id and listener are set.
        loadInterstitialAd();

        recyclerView = (RecyclerView)V.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(d());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Categories 1, 2 and any other value each use their own array. items is a copy of that
        // array.
        if(AppConfig.category==1){
            AppConfig.eItems = null;
            AppConfig.eItems = t().getStringArray(R.array.e_attitude);
            items = new ArrayList<String>(Arrays.asList(AppConfig.eItems));
        }
        else if(AppConfig.category==2){
            AppConfig.normalItems = null;
            AppConfig.normalItems = t().getStringArray(R.array.attitue);
            items = new ArrayList<String>(Arrays.asList(AppConfig.normalItems));
        }
        else{
            AppConfig.mItems = null;
            AppConfig.mItems = t().getStringArray(R.array.m_attitue);
            items = new ArrayList<String>(Arrays.asList(AppConfig.mItems));
        }
        TextCardAdapter ca = new TextCardAdapter(items);
        recyclerView.setAdapter(ca);
        recyclerView.a(new AttitudeTouchListener(this));

        return V;
    }
}
