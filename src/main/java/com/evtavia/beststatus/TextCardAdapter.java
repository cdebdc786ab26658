package com.evtavia.beststatus;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * RecyclerView adapter for a list of status texts
 *
 * Displays the items in Card View
 *
 * Houses the list of quote text data
 *
 * Creates a card_row view for each holder and binds the status text to it
 */
public class TextCardAdapter extends RecyclerView.Adapter<TextCardAdapter.CardViewHolder> {

    private ArrayList<String> items;

    public TextCardAdapter(ArrayList<String> mitems) {
        // The list is held, not copied; count and texts are read from it on each call.
        this.items = mitems;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false: parent supplies the layout params, and the view is not added to
        // it here.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row, parent, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {

        // position must be below items.size(), the count reported by getItemCount().
        holder.statusText.setText(items.get(position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        public TextView statusText;

        public CardViewHolder(View v) {
            super(v);
            statusText = (TextView) v.findViewById(R.id.txt_status);
        }
    }

}
