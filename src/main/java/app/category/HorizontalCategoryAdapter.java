/*
 * Binds CategoryItem rows into the rv_category_horizental layout with an id, a title and a
 * thumbnail with rounded corners, and on tap opens either a sub-category fragment or a content
 * screen. Each row view is tagged with its item at bind time, and the listener attached once per
 * holder reads that tag when tapped. A contentTypeId of "1" puts SubCategoryFragment2 in frmMain
 * on the back stack. Every other non-null value starts OneContentTextActivity with just the
 * contentId.
 */
package app.category;

import model.CategoryItem;
import app.ui.SubCategoryFragment2;

import app.glide.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import android.content.Context;
import android.content.Intent;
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

import java.util.List;

import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.tenth.R;

public final class HorizontalCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<CategoryItem> items;
    /**
     * Reassigned on each click that opens the content screen; only the latest intent is kept.
     */
    public Intent intent;

    public HorizontalCategoryAdapter(Context context, List<CategoryItem> items)
    {
        this.context=context;
        this.items=items;
    }

    /**
     * Tags the row before filling it, so the per-holder listener reads whichever item the recycled
     * row shows now.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((CategoryViewHolder) holder).itemView.setTag(items.get(position));
        CategoryItem category=items.get(position);
        ((CategoryViewHolder) holder).idView.setText(category.id);

        // The thumbnail URL is a fixed upload path plus category.thumb, center-cropped and rounded
        // with a 6-pixel radius.
        String fullUrl="https://portal.example/upload/nodes/"+category.thumb;
        // The app's RequestOptions skips memory caching and uses DiskCacheStrategy.NONE; Glide's
        // apply receives its build() result.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(),new RoundedCorners(6))
                .skipMemoryCache()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(fullUrl).apply(requestOptions.build()).into(((CategoryViewHolder) holder).imageView);

        ((CategoryViewHolder) holder).titleView.setText(category.title);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category_horizental,parent,false);
        return new CategoryViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder
    {
        public TextView idView;
        public ImageView imageView;
        public TextView titleView;


        public CategoryViewHolder(View itemView)
        {
            super(itemView);
            idView =itemView.findViewById(R.id.categoryId);
            titleView =itemView.findViewById(R.id.categoryTitle);
            imageView =itemView.findViewById(R.id.categoryImage);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the item bound most recently to this row.
                    CategoryItem item= (CategoryItem)v.getTag();
                    String type_id=item.contentTypeId;
                    String title=item.title;
                    String id=item.id;
                    // A null contentTypeId throws NullPointerException here; any value other than
                    // "1", such as "2" or "3", takes the else branch.
                    if(type_id.equals("1"))
                    {
                        Fragment subCategoryFragment = new SubCategoryFragment2();
                        Bundle categoryBundle = new Bundle();
                        categoryBundle.putString("theMainCategoryTitle",title);
                        categoryBundle.putString("id",id);
                        subCategoryFragment.setArguments(categoryBundle);
                        // Requires context to be a FragmentActivity; Back pops the sub-category
                        // screen and returns here.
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
                        // Only contentId is passed, and no intent flags are added.
                        context.startActivity(intent);
                    }

                }
            });
        }
    }
}
