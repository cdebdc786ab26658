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
 * Displays the love statuses.
 *
 * <p>Loads love statuses based on the selected language and displays them using a {@link RecyclerView}.
 * An interstitial ad is loaded and, if ready, shown when a status is tapped; otherwise {@link FullViewActivity} is opened.</p>
 *
 * <ul>
 *   <li>Uses TextCardAdapter for love statuses.</li>
 *   <li>Handles ad display and full screen view on tap.</li>
 * </ul>
 */
public class LoveFragment extends Fragment {

    public LoveFragment() {}

    ArrayList<String> loveList;
    private InterstitialAd interstitialAd;
    RecyclerView recyclerView;

    /**
     * Sends a new request only when both c() and b() are false on interstitialAd.
     */
    private void loadInterstitialAd()
    {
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
     * Starts the {@link FullViewActivity} to display the selected love status quote in full screen.
     *
     * <p>Passes the selected quote position to the activity via an intent extra.</p>
     */
    final void openFullView()
    {
        // The extra carries only the index set by LoveTouchListener; the text array stays in the
        // AppConfig field of the current language.
        Intent intent = new Intent(getActivity(), FullViewActivity.class);
        intent.putExtra("position", AppConfig.selectedPosition);
        startActivity(intent);
    }

    /**
     * Shows an interstitial ad if one is loaded; otherwise opens the full view of the selected quote.
     *
     * <p>Called when a status card is tapped in the fragment.</p>
     */
    final void showAdOrOpen()
    {
        // With no ad object or b() false the quote opens at once; otherwise the full view opens
        // only through LoveAdClosedListener.
        if (interstitialAd != null && interstitialAd.b()) {
            interstitialAd.d();
        } else {
            openFullView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.amazing_fragment, container, false);
        // The id and listener are set before loadInterstitialAd, so the listener is in place
        // before any request.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));
        interstitialAd.setAdListener(new LoveAdClosedListener(this));
        loadInterstitialAd();
        recyclerView = (RecyclerView)view.findViewById(R.id.card_recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutmanager);

        // 1 loads e_love, 2 loads love, any other value m_love; the array also goes into that
        // language's shared AppConfig field.
        if (AppConfig.language == 1)
        {
            AppConfig.englishStatuses = null;
            AppConfig.englishStatuses = getResources().getStringArray(R.array.e_love);
            // Copying into an ArrayList gives the adapter a list apart from the AppConfig array.
            loveList = new ArrayList<String>(Arrays.asList(AppConfig.englishStatuses));

        } else if(AppConfig.language == 2)
        {
            AppConfig.hindiStatuses = null;
            AppConfig.hindiStatuses = getResources().getStringArray(R.array.love);
            loveList = new ArrayList<String>(Arrays.asList(AppConfig.hindiStatuses));

        } else {
            AppConfig.marathiStatuses = null;
            AppConfig.marathiStatuses = getResources().getStringArray(R.array.m_love);
            loveList = new ArrayList<String>(Arrays.asList(AppConfig.marathiStatuses));

        }

        TextCardAdapter adapter = new TextCardAdapter(loveList);
        recyclerView.setAdapter(adapter);
        // Added after the adapter is set; tapped indexes are read from this recyclerView.
        recyclerView.addOnItemTouchListener(new LoveTouchListener(this));

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }
}
