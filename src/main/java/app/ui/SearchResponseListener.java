package app.ui;

import android.view.View;

import app.model.ContentItem2;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the search response array into ContentItem2 rows for SearchFragment's adapter.
 */
public final class SearchResponseListener implements Response.Listener {
    private final SearchFragment fragment;

    @Override
    public final void onResponse(final Object response) {
        final JSONArray jsonArray = (JSONArray) response;
        final int length = jsonArray.length();
        // An entry missing any key still adds a partly filled item, because the add runs after the
        // catch. An empty array is shown as no result, as a failed request is.
        if (length == 0) {
            new SearchErrorListener(fragment).onErrorResponse(new VolleyError("no result"));
        }
        for (int i = 0; i < jsonArray.length(); i++) {
            final ContentItem2 item = new ContentItem2();
            try {
                final JSONObject jsonobject = jsonArray.getJSONObject(i);

                // throws before any field is filled when the entry has no content id
                jsonobject.getString("content_id");

                item.id = jsonobject.getString("content_id");
                item.title = jsonobject.getString("content_title");
                item.imageUrl = jsonobject.getString("content_image");
                item.typeId = jsonobject.getString("content_type_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.fragment.results.add(item);
            // The adapter is notified and the wheel hidden for each item, not once at the end.
            fragment.resultsAdapter.notifyDataSetChanged();
            fragment.progressWheel.setVisibility(View.GONE);
        }
    }

    public SearchResponseListener(final SearchFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
