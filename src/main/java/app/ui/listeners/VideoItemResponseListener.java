package app.ui.listeners;

import android.view.View;

import com.android.volley.Response;

import model.CategoryItem;
import net.solmetor.app.activities.OneContentVideo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the related-video JSON response and adds the items to the sub-category list.
 */
public final class VideoItemResponseListener implements Response.Listener<JSONArray> {
    public final OneContentVideo activity;

    public VideoItemResponseListener(OneContentVideo video) {
        this.activity = video;
    }

    @Override
    public void onResponse(JSONArray response) {
        OneContentVideo video = this.activity;
        // Parsing json array response
        // loop through each json object
        for (int i = 0; i < response.length(); i++) {
            // Category item object
            CategoryItem item = new CategoryItem();

            // A row that fails to parse is still added below, with only the fields read before the
            // failure set.
            try {
                JSONObject obj = response.getJSONObject(i);
                item.id = obj.getString("id");
                item.thumb = obj.getString("thumb");
                item.title = obj.getString("title");
                item.contentTypeId = obj.getString("content_type_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // adding allcategoryitems to array
            video.subItems.add(item);

            // Refresh sub adapter
            video.categoryAdapter.notifyDataSetChanged();

            // Hide progress wheel
            video.progressWheel.setVisibility(View.GONE);

        }
    }
}
