/*
 * Supplies AutoCompleteModel suggestions to an auto-complete field and filters them by a search
 * key that ignores case and accents. allModels is a private copy of the full set. suggestModels is
 * the very list handed to ArrayAdapter, so clearing and refilling it in place changes the rows
 * shown. The filter builds matches from allModels and publishResults copies them into
 * suggestModels. reset replaces both lists.
 */
package com.quaravio.canhbaochitieu.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoCompleteAdapter extends ArrayAdapter<AutoCompleteModel> {

  List<AutoCompleteModel> allModels;
  List<AutoCompleteModel> suggestModels;
  private static final int ITEM_ID = R.layout.item_search_area;

  private OnSelectModelListener listener;

  public AutoCompleteAdapter(Context context, List<AutoCompleteModel> values) {
    super(context, ITEM_ID, values);
    allModels = new ArrayList<>(values);
    // This aliases the caller's list, so filtering and reset mutate that list too.
    suggestModels = values;
  }

  /**
   * The new values are copied first, so passing the adapter's own list as values is not lost by
   * the clear().
   */
  public void reset(List<AutoCompleteModel> allModels, List<AutoCompleteModel> values) {
    this.allModels = new ArrayList<>(allModels);
    List<AutoCompleteModel> newValues = new ArrayList<>(values);
    suggestModels.clear();
    suggestModels.addAll(newValues);
    notifyDataSetChanged();
  }

  @Override public View getView(int position, View view, @NonNull ViewGroup parent) {
    if (view == null) {
      LayoutInflater layoutInflater =
          (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflated without a parent and reused when a recycled view is passed in.
      view = layoutInflater.inflate(ITEM_ID, null);
    }
    AutoCompleteModel model = suggestModels.get(position);
    if (model != null) {
      TextView textView = (TextView) view.findViewById(R.id.item_search_area_tv);
      if (textView != null) {
        textView.setText(model.getContent());
      }
    }
    return view;
  }

  @NonNull @Override public Filter getFilter() {
    return filter;
  }

  Filter filter = new Filter() {
    @Override protected FilterResults performFiltering(CharSequence constraint) {
      FilterResults filterResults = new FilterResults();
      synchronized (filterResults) {
        List<AutoCompleteModel> searchModels = new ArrayList<>();
        // A null or empty query returns every model.
        if (constraint != null && constraint.length() != 0) {
          for (AutoCompleteModel model : allModels) {
            // The query goes through StringUtils.stripAccent and is lowercased to match
            // contentStrip, which the three-argument model constructor lowercases; this is
            // recomputed for each model.
            String searchStr = StringUtils.stripAccent(constraint.toString()).toLowerCase();
            if (model.getContentStrip().contains(searchStr)) searchModels.add(model);
          }
        } else {
          searchModels.addAll(allModels);
        }

        filterResults.count = searchModels.size();
        filterResults.values = searchModels;
        return filterResults;
      }
    }

    // A picked suggestion puts its display content, not its search key, into the text field.
    @Override public CharSequence convertResultToString(Object resultValue) {
      return ((AutoCompleteModel) resultValue).getContent();
    }

    @Override protected void publishResults(CharSequence constraint, FilterResults results) {
      // Results are copied into the backing list in place, and then observers are notified.
      if (results != null && results.values != null) {
        suggestModels.clear();
        suggestModels.addAll((List<AutoCompleteModel>) results.values);
        notifyDataSetChanged();
      }
    }
  };

  public AutoCompleteAdapter setOnSelectModelListener(OnSelectModelListener listener) {
    this.listener = listener;
    return this;
  }

  public interface OnSelectModelListener {
    void onSelectedModel(AutoCompleteModel model);
  }
}
