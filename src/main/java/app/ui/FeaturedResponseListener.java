/*
 * Turns the featured-content JSON array into ContentItem2 entries on the fragment's featuredItems
 * list. It then builds a new HorizontalContentAdapter over that list, sets it on the featured
 * recycler and hides the shared progress wheel. An empty array hides the featured card, but the
 * adapter is still built and set.
 */
package app.ui;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.category.HorizontalContentAdapter;
import app.model.ContentItem2;

import com.android.volley.Response;

public final class FeaturedResponseListener implements Response.Listener {
    private final SubCategoryFragment2 fragment;

    @Override
    public final void onResponse(final Object response) {
        final JSONArray jsonArray = (JSONArray) response;
        if (jsonArray.length() == 0) {
            fragment.featuredCard.setVisibility(View.GONE);

        }
        for (int i = 0; i < jsonArray.length(); i++) {
            final ContentItem2 item = new ContentItem2();
            try {
                final JSONObject jsonobject = jsonArray.getJSONObject(i);
                item.id = jsonobject.getString("id");
                item.title = jsonobject.getString("title");
                item.imageUrl = jsonobject.getString("img");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The add comes after the catch, so an entry missing id, title or img still adds an
            // item with only the fields read before the failure.
            this.fragment.featuredItems.add(item);
        }
        fragment.featuredAdapter = new HorizontalContentAdapter(fragment.getActivity(), fragment.featuredItems);
        fragment.featuredRecycler.setAdapter(fragment.featuredAdapter);
        fragment.progressWheel.setVisibility(View.GONE);
    }

    public FeaturedResponseListener(final SubCategoryFragment2 fragment) {
        super();
        this.fragment = fragment;
    }
}
