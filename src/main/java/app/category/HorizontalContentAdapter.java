/*
 * Binds ContentItem2 rows into the rv_content_horizental layout with a title and an image with
 * rounded corners, and sends every tap to OneContentTextActivity. The listener, attached once per
 * holder, reads the item stored in the row tag at bind time, so it stays correct after recycling.
 * typeId never picks a destination here; it is only forwarded as the contentTypeId extra, next to
 * the id, title and image path.
 */
package app.category;

import app.model.ContentItem2;

import app.glide.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.tenth.R;

public final class HorizontalContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<ContentItem2> items;
    /**
     * Overwritten by each tap, so it only keeps the intent for the most recent click.
     */
    public Intent intent;

    public HorizontalContentAdapter(Context context, List<ContentItem2> items)
    {
        this.context=context;
        this.items=items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((HorizontalContentViewHolder) holder).itemView.setTag(items.get(position));
        ContentItem2 contentItem=items.get(position);
        ((HorizontalContentViewHolder) holder).titleView.setText(contentItem.title);

        // Center-crops the image and rounds its corners with an 18-pixel radius; the app's
        // RequestOptions also skips memory caching and uses DiskCacheStrategy.NONE before build().
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(18))
                .skipMemoryCache()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // The image URL is a fixed upload path plus contentItem.imageUrl.
        Glide.with(context).load("https://portal.example/upload/nodes/"+contentItem.imageUrl)
                .apply(requestOptions.build()).into(((HorizontalContentViewHolder) holder).imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position)
    {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_content_horizental,parent,false);
        return new HorizontalContentViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class HorizontalContentViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public ImageView imageView;


        public HorizontalContentViewHolder(View itemView)
        {
            super(itemView);

            titleView =itemView.findViewById(R.id.tv_content_list_title);
            imageView =itemView.findViewById(R.id.iv_content_list_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    // The tag was set in onBindViewHolder, so this is the row's current item.
                    ContentItem2 item= (ContentItem2)v.getTag();
                    String id=item.id;
                    String title=item.title;
                    String image=item.imageUrl;
                    String type_id=item.typeId;


                    // Every tap takes this path; no field of the item changes the target activity.
                    intent = new Intent(context, OneContentTextActivity.class);
                    intent.putExtra("contentId", id);
                    intent.putExtra("contentTitle", title);
                    // Each (String) cast selects the String overload of putExtra, which a bare
                    // null could not resolve. These keys are therefore present in the extras but
                    // hold null.
                    intent.putExtra("categoryTitle", (String)null);
                    intent.putExtra("contentImage", image);
                    intent.putExtra("contentUrl", (String)null);
                    intent.putExtra("contentDuration", (String)null);
                    intent.putExtra("contentViewed", (String)null);
                    intent.putExtra("contentPublishDate", (String)null);
                    intent.putExtra("contentTypeId", type_id);
                    intent.putExtra("contentTypeTitle", (String)null);
                    intent.putExtra("contentUserRoleId", (String)null);
                    intent.putExtra("userRoleTitle", (String)null);
                    intent.putExtra("contentOrientation", (String)null);
                    context.startActivity(intent);

                }
            });
        }
    }
}
