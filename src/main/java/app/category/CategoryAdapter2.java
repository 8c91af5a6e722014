/*
 * Shows a list of category items as rows and sends each row's click to one of two destinations.
 * Binding stores the row's item as the item view's tag, and the click listener reads the item back
 * from that tag, so the click always acts on the item last bound to that view. An item whose
 * examHere is "2" swaps a SubCategoryFragment into frmMain with a back-stack entry. Any other item
 * starts OneContentTextActivity with the item id. Thumbnails load through Glide from a fixed
 * upload path joined with the thumb value.
 */
package app.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;
import java.util.Objects;

import model.CategoryItem;
import app.ui.SubCategoryFragment;
import net.solmetor.app.activities.OneContentTextActivity;
import net.solmetor.app.tenth.R;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.glide.RequestOptions;

public final class CategoryAdapter2 extends RecyclerView.Adapter {

    /**
     * Used for Glide and for navigation; the sub-category branch casts it to FragmentActivity, so
     * any other Context throws ClassCastException there.
     */
    public Context context;
    /**
     * Held as passed, not copied; getItemCount and binding read it directly.
     */
    public List<CategoryItem> categories;

    public CategoryAdapter2(Context context, List<CategoryItem> list) {
        this.context = context;
        categories = list;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_category, viewGroup, false);

        return new CategoryViewHolder(inflate);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryIdText;
        public TextView categoryTitleText;
        public ImageView categoryImageView;

        /**
         * The listener is set once per holder and reads the tag at click time, so a recycled
         * holder acts on whatever item it currently shows.
         */
        public CategoryViewHolder(View view) {
            super(view);
            categoryIdText = view.findViewById(R.id.categoryId);
            categoryTitleText = view.findViewById(R.id.categoryTitle);
            categoryImageView = view.findViewById(R.id.categoryImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Node type "2" opens its sub-categories, anything else opens the content itself
                    CategoryItem category = (CategoryItem) view.getTag();
                    // Fails fast if a row is clicked before any bind has set its tag.
                    Objects.requireNonNull(category);
                    String nodeType = category.examHere;
                    String theMainCategory = category.title;
                    String theMainCategoryId = category.id;
                    // A null examHere would throw here, since equals is called on it.
                    if (nodeType.equals("2")) {

                        SubCategoryFragment subCategoryFragment = new SubCategoryFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("theMainCategoryTitle", theMainCategory);
                        bundle.putString("id", theMainCategoryId);
                        subCategoryFragment.setArguments(bundle);

                        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.replace(R.id.frmMain, subCategoryFragment);
                        // With a back-stack entry, Back returns to this list instead of leaving
                        // the screen.
                        transaction.addToBackStack(null);
                        transaction.commit();
                    } else {
                        // Stored in the outer field, so each click overwrites the previous content
                        // intent.
                        intent = new Intent(context, OneContentTextActivity.class);
                        intent.putExtra("contentId", theMainCategoryId);
                        intent.putExtra("type", "exam");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;

        // Reset on every bind because holders are reused for different positions.
        holder.itemView.setTag(categories.get(i));
        CategoryItem category = categories.get(i);

        holder.categoryIdText.setText(category.id);
        // The transform crops first and then rounds the corners by 6, so the rounding applies to
        // the cropped image. Memory and disk caching are turned off, so every bind fetches the
        // image again.
        Glide.with(context)
                .load(new StringBuilder("https://content.example/upload/nodes/").append(category.thumb).toString())
                .apply(
                        new RequestOptions()
                                .transform(new CenterCrop(), new RoundedCorners(6))
                                .skipMemoryCache()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .build()
                ).into(holder.categoryImageView);

        holder.categoryTitleText.setText(category.title);
    }

    @Override
    public final int getItemCount() {
        // Tracks the current size of the shared list, so the row count follows it.
        return categories.size();
    }

    public Intent intent;
}
