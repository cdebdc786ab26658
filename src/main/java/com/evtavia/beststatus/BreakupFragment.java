/*
 * Shows the breakup statuses in a RecyclerView and routes a tap to a full-screen view, possibly
 * after an interstitial ad. onCreateView sets up the ad with BreakupAdClosedListener, starts
 * loading it, picks the string array by AppConfig.language, and attaches TextCardAdapter and
 * BreakupTouchListener. A tap stores its position in AppConfig.selectedPosition, then showAdOrOpen
 * either calls d() on the ad or calls openFullView at once. The listener's a() callback also calls
 * openFullView, so the full view opens on the ad path too. State is shared through AppConfig's
 * static fields, which this fragment overwrites each time its view is built.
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
 * Breakup Status Fragment. Breakup quotes only.
 */
public class BreakupFragment extends Fragment {

    public BreakupFragment() {}

    ArrayList<String> breakupList;
    /**
     * Created in onCreateView, so it is null until the view exists; showAdOrOpen checks for that.
     */
    private InterstitialAd interstitialAd;
    RecyclerView recyclerView;

    private void loadInterstitialAd()
    {
        // Skips a new request when c() or b() is true; otherwise a fresh AdRequest is built and
        // loaded.
        if (interstitialAd.c()) {
            return;
        }
        if (interstitialAd.b()) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     *
     * Starts the {@link FullViewActivity} to display the selected Breakup status quote in full screen.
     * Passes the selected position as an intent extra.
     *
     * <p>Called from the interstitial ad listener or when no ad is loaded.</p>
     */
    final void openFullView()
    {
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        // Only the index travels in the intent; the status arrays stay in AppConfig's static
        // fields.
        intent.putExtra("position", AppConfig.selectedPosition);
        startActivity(intent);
    }

    /**
     * Shows an interstitial ad if loaded, otherwise opens the {@link FullViewActivity} directly.
     *
     * <p>This method is called when a breakup status is tapped.</p>
     */
    final void showAdOrOpen()
    {
        // When the ad is missing or b() is false, the tap goes straight to the full view, so it
        // never waits on the ad.
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.d();
        } else {
            openFullView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.amazing_fragment, container, false);
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        // The listener is set before loading so it is attached to every callback this ad raises.
        interstitialAd.setAdListener(new BreakupAdClosedListener(this));
        loadInterstitialAd();
        recyclerView = (RecyclerView)view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mlayoutmanager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mlayoutmanager);
        // Language 1 fills englishStatuses from e_breakup, 2 fills hindiStatuses from breakup, and
        // any other value fills marathiStatuses from m_breakup; only the matching static array is
        // replaced.
        if (AppConfig.language == 1)
        {
            AppConfig.englishStatuses = null;
            AppConfig.englishStatuses = getResources().getStringArray(R.array.e_breakup);
            // Copied into an ArrayList, so TextCardAdapter gets its own list rather than the
            // shared array.
            breakupList = new ArrayList<String>(Arrays.asList(AppConfig.englishStatuses));

        } else if (AppConfig.language == 2)
        {
            AppConfig.hindiStatuses = null;
            AppConfig.hindiStatuses = getResources().getStringArray(R.array.breakup);
            breakupList = new ArrayList<String>(Arrays.asList(AppConfig.hindiStatuses));

        } else {
            AppConfig.marathiStatuses = null;
            AppConfig.marathiStatuses = getResources().getStringArray(R.array.m_breakup);
            breakupList = new ArrayList<String>(Arrays.asList(AppConfig.marathiStatuses));

        }
        TextCardAdapter adapter = new TextCardAdapter(breakupList);
        recyclerView.setAdapter(adapter);
        // Positions reported by this listener follow the order of breakupList, so the listener
        // reloads the same resource before it stores a position.
        recyclerView.addOnItemTouchListener(new BreakupTouchListener(this));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

}
