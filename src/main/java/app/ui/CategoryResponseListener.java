/*
 * Turns the JSON array returned for CategoryFragment into CategoryItem objects and appends them to
 * the fragment's categories list. It then attaches a new CategoryAdapter and hides the progress
 * wheel. An empty array shows a no-result toast when an activity is attached and still ends with
 * an empty adapter.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import app.category.CategoryAdapter;

import model.CategoryItem;

import net.solmetor.app.tenth.R;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryResponseListener implements Response.Listener {

    public final CategoryFragment fragment;


    public CategoryResponseListener(CategoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {

        // The cast relies on JsonArrayRequest delivering a JSONArray.
        JSONArray items = (JSONArray) response;

        if (items.length() == 0) {

            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(),
                        R.string.txt_no_result,
                        Toast.LENGTH_SHORT)
                                .show();
            }
        }

        CategoryItem item;
        JSONObject object;

        for (int i = 0; i < items.length(); i++) {

            item = new CategoryItem();
            // A missing field stops filling at that point, but the exception is only printed and
            // the partly filled item is still added. E.g. if "title" is absent, id and thumb are
            // set while title and contentTypeId keep their constructed values.
            try {
                object = items.getJSONObject(i);
                item.id = object.getString("id");
                item.thumb = object.getString("thumb");
                item.title = object.getString("title");
                item.contentTypeId = object.getString("content_type_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            fragment.categories.add(item);
        }
        fragment.adapter = new CategoryAdapter(fragment.getActivity(), fragment.categories);
        fragment.recyclerView.setAdapter(fragment.adapter);

        fragment.progressWheel.setVisibility(View.GONE);

    }
}
