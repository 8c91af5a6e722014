/*
 * Fills the fragment's subCategories list with CategoryItem entries read from the main-content
 * JSON array and tells the existing adapter after each add. It makes no adapter and changes no
 * card. Failed requests go to FeaturedErrorListener, which only hides the wheel and logs.
 */
package app.ui;

import android.view.View;

import model.CategoryItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MainContentResponseListener implements Response.Listener {
    private final SubCategoryFragment2 fragment;

    @Override
    public final void onResponse(final Object response) {
        final JSONArray jsonArray = (JSONArray) response;
        // The wheel goes with any answer, an empty one too.
        fragment.progressWheel.setVisibility(View.GONE);
        for (int i = 0; i < jsonArray.length(); i++) {
            final CategoryItem item = new CategoryItem();
            try {
                final JSONObject jsonobject = jsonArray.getJSONObject(i);
                item.id = jsonobject.getString("id");
                item.thumb = jsonobject.getString("thumb");
                item.title = jsonobject.getString("title");
                item.contentTypeId = jsonobject.getString("content_type_id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Added even when a key is missing, so a bad entry still shows. For example, an entry
            // with no thumb leaves thumb, title and contentTypeId as the new item had them.
            this.fragment.subCategories.add(item);
            fragment.subCategoryAdapter.notifyDataSetChanged();
            fragment.progressWheel.setVisibility(View.GONE);
        }
    }

    public MainContentResponseListener(final SubCategoryFragment2 fragment) {
        super();
        this.fragment = fragment;
    }
}
