/*
 * Appends each element of the sub-category response to SubCategoryFragment's items as a
 * CategoryItem, including exam_here. It then refreshes the adapter that the fragment attached
 * before the request.
 */
package app.ui;

import android.view.View;

import model.CategoryItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class SubCategoryResponseListener implements Response.Listener<JSONArray> {
    public final SubCategoryFragment fragment;

    public SubCategoryResponseListener(SubCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        // The adapter refresh and the wheel hide run inside the loop, once per element, so 5 items
        // mean 5 notifyDataSetChanged calls. An empty array never reaches them, so the wheel stays
        // visible and no toast is shown.
        for (int i = 0; i < response.length(); i++) {
            CategoryItem item = new CategoryItem();
            // getString throws on a missing key, which leaves the later fields unset; the item is
            // still appended.
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                item.id = jsonObject.getString("id");
                item.thumb = jsonObject.getString("thumb");
                item.title = jsonObject.getString("title");
                item.contentTypeId = jsonObject.getString("content_type_id");
                item.examHere = jsonObject.getString("exam_here");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Add item to list view
            fragment.items.add(item);
            // Update the adapter
            fragment.adapter.notifyDataSetChanged();
            // Hide progress bar
            fragment.progressWheel.setVisibility(View.GONE);
        }
    }
}
