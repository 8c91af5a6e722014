/*
 * Turns the exam category JSON array into CategoryItem objects and appends them to the fragment's
 * items list. It then builds a CategoryAdapter2 over that list, attaches it to the fragment's list
 * view and hides the progress wheel.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.category.CategoryAdapter2;

import model.CategoryItem;

import net.solmetor.app.tenth.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

public final class CategoryResponseListener2 implements Response.Listener<JSONArray> {

    public final CategoryFragment2 fragment;

    public CategoryResponseListener2(CategoryFragment2 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {

        // Check if there is no content
        if (response.length() == 0){
            Toast.makeText(fragment.getActivity(), R.string.txt_no_result, Toast.LENGTH_SHORT).show();
        }

        for (int i = 0; i < response.length(); i++) {
            CategoryItem item = new CategoryItem();
            // getString throws when a key is missing and getJSONObject throws for a non-object
            // element. The fields read before the failure stay set, later ones keep their
            // defaults, and the item is still added.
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
            // Add item to ArrayList
            fragment.items.add(item);
        }
        // Set the adapter
        fragment.adapter = new CategoryAdapter2(fragment.getActivity(), fragment.items);
        fragment.recyclerView.setAdapter(fragment.adapter);

        // Hide progress wheel
        fragment.progressWheel.setVisibility(View.GONE);
    }
}
