/*
 * Shows CategoryItem rows with an id, a title and a thumbnail loaded through Glide, and routes a
 * tap by the item's contentTypeId. onBindViewHolder tags each row view with its item, so the click
 * listener attached once in CategoryViewHolder reads the current item at tap time. Type "1"
 * replaces the frmMain fragment with SubCategoryFragment2, "3" starts OneContentVideo and "2"
 * starts OneContentTextActivity; any other value does nothing. Each click that launches an
 * activity overwrites the shared intent field.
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
import net.solmetor.app.activities.OneContentVideo;
import net.solmetor.app.tenth.R;

public final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public Context context;
    public List<CategoryItem> items;
    /**
     * Reassigned by every click that starts an activity, so it only ever holds the most recent
     * intent.
     */
    public Intent intent;

    public CategoryAdapter(Context context, List<CategoryItem> items)
    {
        this.context=context;
        this.items=items;
    }

    /**
     * Builds the image URL by appending category.thumb to a fixed upload path, then center-crops
     * it and rounds its corners with a 6-pixel radius.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((CategoryViewHolder) holder).itemView.setTag(items.get(position));
        CategoryItem category=items.get(position);
        ((CategoryViewHolder) holder).idView.setText(category.id);

        String fullUrl="https://portal.example/upload/nodes/"+category.thumb;
        // Options are set up on the app's own RequestOptions, which skips memory caching and uses
        // DiskCacheStrategy.NONE; its build() result is what Glide's apply receives.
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
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_category,parent,false);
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
                    // The tag was set in onBindViewHolder, so this is the item currently shown in
                    // the row, not the one shown when the holder was created.
                    CategoryItem item= (CategoryItem)v.getTag();
                    String type_id=item.contentTypeId;
                    String title=item.title;
                    String id=item.id;
                    // These are separate ifs rather than else-ifs; the values are distinct, so at
                    // most one branch runs. A null contentTypeId throws NullPointerException here.
                    if(type_id.equals("1"))
                    {
                        Fragment subCategoryFragment = new SubCategoryFragment2();
                        Bundle categoryBundle = new Bundle();
                        categoryBundle.putString("theMainCategoryTitle",title);
                        categoryBundle.putString("id",id);
                        subCategoryFragment.setArguments(categoryBundle);
                        // The cast requires context to be a FragmentActivity; the sub-category
                        // screen replaces frmMain, and Back returns to this list.
                        FragmentManager supportCategory=((FragmentActivity)context).getSupportFragmentManager();
                        FragmentTransaction ft=supportCategory.beginTransaction();
                        ft.replace(R.id.frmMain,subCategoryFragment);
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                    if(type_id.equals("3"))
                    {
                        intent = new Intent(context,OneContentVideo.class);
                        intent.putExtra("contentId", id);
                        context.startActivity(intent);
                    }
                    if(type_id.equals("2"))
                    {
                        intent = new Intent(context, OneContentTextActivity.class);
                        intent.putExtra("contentId", id);
                        // Only the text branch adds FLAG_ACTIVITY_NEW_TASK; the video branch
                        // starts without it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }
            });
        }
    }
}
