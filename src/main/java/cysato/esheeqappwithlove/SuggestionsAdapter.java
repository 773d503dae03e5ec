/*
 * Binds each string of the suggestion list to one row's suggestionText, inflating a row the first
 * time and rebinding a recycled one afterwards.
 */
package cysato.esheeqappwithlove;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import java.util.List;

import cysato.esheeqappwithlove.databinding.ItemSuggestionBinding;

/**
 * One item_suggestion row per string. The list is SearchActivity's own, which it changes before
 * calling notifyDataSetChanged.
 */
public class SuggestionsAdapter extends ArrayAdapter<String> {

    public SuggestionsAdapter(Context context, List<String> suggestions) {
        super(context, R.layout.item_suggestion, suggestions);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is rebound instead of inflated again, so scrolling creates no new
        // rows; it is always an item_suggestion row, because this adapter returns nothing else.
        ItemSuggestionBinding binding = convertView == null
                ? ItemSuggestionBinding.inflate(LayoutInflater.from(getContext()), parent, false)
                : ItemSuggestionBinding.bind(convertView);
        binding.suggestionText.setText(getItem(position));
        return binding.getRoot();
    }
}
