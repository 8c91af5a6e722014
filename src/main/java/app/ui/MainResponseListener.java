/*
 * Parses MainFragment's category response into CategoryItem objects and appends them to the
 * fragment's items. It then attaches a new HorizontalCategoryAdapter over that list and hides the
 * progress wheel. Unlike CategoryResponseListener2, it does not read exam_here.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.category.HorizontalCategoryAdapter;

import model.CategoryItem;

import net.solmetor.app.tenth.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class MainResponseListener implements Response.Listener<JSONArray> {

    public final MainFragment fragment;

    public MainResponseListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        // An empty array shows a no-result toast and still falls through, so an empty adapter is
        // attached and the wheel is hidden.
        if (response.length() == 0){
            Toast.makeText(fragment.getActivity(), R.string.txt_no_result, Toast.LENGTH_SHORT).show();
        }

        for (int i = 0; i < response.length(); i++) {
            CategoryItem item = new CategoryItem();
            // A missing key or a non-object element throws. The item keeps whatever fields were
            // read before the failure and is still added.
            try {
                JSONObject jsonObject = response.getJSONObject(i);
                item.id = jsonObject.getString("id");
                item.thumb = jsonObject.getString("thumb");
                item.title = jsonObject.getString("title");
                item.contentTypeId = jsonObject.getString("content_type_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Add item to ArrayList
            fragment.items.add(item);
        }
        // Set the adapter
        fragment.categoryAdapter = new HorizontalCategoryAdapter(fragment.getActivity(), fragment.items);
        fragment.categoryRecyclerView.setAdapter(fragment.categoryAdapter);
        // Hide progress bar
        fragment.progressWheel.setVisibility(View.GONE);
    }
}
