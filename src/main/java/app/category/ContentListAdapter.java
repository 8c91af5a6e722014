/*
 * Lists ContentItem2 rows with a title and a circle-cropped image, and opens either a sub-category
 * or a content screen when a row is tapped. Binding tags each row with its item, and the listener
 * set once in ContentListViewHolder reads that tag and branches on typeId. Type "1" replaces the
 * frmMain fragment with SubCategoryFragment2 and adds it to the back stack. Every other non-null
 * type starts OneContentTextActivity with the id, title, image path and type id as extras.
 */
package app.category;

import app.model.ContentItem2;
import app.ui.SubCategoryFragment2;

import app.glide.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.tenth.R;

public final class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<ContentItem2> items;
    /**
     * Reassigned by each click that opens the content screen, so it keeps only the latest intent.
     */
    public Intent intent;

    public ContentListAdapter(Context context, List<ContentItem2> items)
    {
        this.context=context;
        this.items=items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((ContentListViewHolder) holder).itemView.setTag(items.get(position));
        ContentItem2 contentItem=items.get(position);
        ((ContentListViewHolder) holder).titleView.setText(contentItem.title);
        // The URL is a fixed upload path plus contentItem.imageUrl; the same unprefixed imageUrl
        // is later passed as the contentImage extra.
        RequestBuilder<Drawable> request = Glide.with(context).load("https://portal.example/upload/nodes/"+contentItem.imageUrl);
        RequestOptions circleOptions = new RequestOptions().skipMemoryCache().applyTransform(new CircleCrop());
        // scaleOnly is set as a field before build() is called, so the built options include it.
        circleOptions.scaleOnly = true;
        request.apply(circleOptions.diskCacheStrategy(DiskCacheStrategy.NONE).build()).into(((ContentListViewHolder) holder).imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position)
    {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_content_list,parent,false);
        return new ContentListViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final class ContentListViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public ImageView imageView;


        public ContentListViewHolder(View itemView)
        {
            super(itemView);

            titleView =itemView.findViewById(R.id.tv_content_list_title);
            imageView =itemView.findViewById(R.id.iv_content_list_image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                   // Reads the item from the tag set at bind time, so a recycled holder acts on
                   // the row it currently shows.
                   ContentItem2 item= (ContentItem2)v.getTag();
                   String type_id=item.typeId;
                   String id=item.id;
                   String title=item.title;
                   String image=item.imageUrl;

                   // A null typeId throws NullPointerException here. Any value other than "1"
                   // falls to the else branch, so types "2" and "3" both open the text screen.
                   if(type_id.equals("1"))
                   {
                       Fragment subCategoryFragment = new SubCategoryFragment2();
                       Bundle categoryBundle = new Bundle();
                       categoryBundle.putString("theMainCategoryTitle",title);
                       categoryBundle.putString("id",id);
                       subCategoryFragment.setArguments(categoryBundle);
                       // The cast throws ClassCastException unless context is a FragmentActivity.
                       FragmentManager supportCategory=((FragmentActivity)context).getSupportFragmentManager();
                       FragmentTransaction ft=supportCategory.beginTransaction();
                       ft.replace(R.id.frmMain,subCategoryFragment);
                       ft.addToBackStack(null);
                       ft.commit();
                   }
                   else
                   {
                       intent = new Intent(context, OneContentTextActivity.class);
                       intent.putExtra("contentId", id);
                       intent.putExtra("contentTitle", title);
                       // The (String) cast selects the String overload of putExtra; without it a
                       // bare null would be ambiguous between overloads. The key is present and
                       // holds null.
                       intent.putExtra("categoryTitle", (String)null);
                       intent.putExtra("contentImage", image);
                       intent.putExtra("contentTypeId", type_id);
                       context.startActivity(intent);
                   }


                }
            });
        }
    }
}
