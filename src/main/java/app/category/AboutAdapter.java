/*
 * Shows a RecyclerView list of AboutItem rows, each with a title and subtitle, and turns a tap on
 * a row into an action chosen by the row's position rather than by its item. onBindViewHolder tags
 * each row view with its item and fills the text views that AboutViewHolder looks up once in its
 * constructor. The click listener, also set once per holder, reads the layout position at tap
 * time, so the list order fixes which action a row triggers. Web pages open as a WebPageFragment
 * in the activity's frmMain container, while the other actions start external activities through
 * intents.
 */
package app.category;

import app.model.AboutItem;
import db.SessionUtils;
import app.ui.WebPageFragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import java.util.List;

import net.solmetor.app.activities.MainActivity;
import net.solmetor.app.tenth.R;

public final class AboutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * Held by reference: getItemCount and onBindViewHolder read it directly, so its size and order
     * decide which rows exist and which case of the click switch each row reaches.
     */
    public List<AboutItem> items;
    /**
     * Must be a FragmentActivity for the web-page rows, because the click handler casts it to
     * reach the support fragment manager; it also resolves strings and starts the intents.
     */
    public Context context;

    public AboutAdapter(Context context, List<AboutItem> items)
    {
        this.context=context;
        this.items=items;
    }

    /**
     * Tags the row view with its item before filling the text, so the listener attached once per
     * holder can still reach the current item after the holder is recycled for another position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        ((AboutViewHolder) holder).itemView.setTag(items.get(position));
        AboutItem anAbout=items.get(position);
        ((AboutViewHolder) holder).titleView.setText(anAbout.title);
        ((AboutViewHolder) holder).subtitleView.setText(anAbout.subtitle);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_about,parent,false);
        return new AboutViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public final class AboutViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleView;
        public TextView subtitleView;

        public AboutViewHolder(View itemView)
        {
            super(itemView);
            ImageView imageView =itemView.findViewById(R.id.imgAbout);
            titleView =itemView.findViewById(R.id.tvAboutTitle);
            subtitleView =itemView.findViewById(R.id.tvAboutSubTitle);

            itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {
                    AboutItem item= (AboutItem)v.getTag();
                    // The row position selects the action.
                    int aboutItemType = getLayoutPosition();

                    // Positions 4, 5 and 6 open an in-app web page, 3 and 10 open
                    // MainActivity.webUrl externally, and 2 composes mail. Any other position does
                    // nothing, including NO_POSITION (-1) while a layout is pending. For example,
                    // tapping the sixth row (position 5) loads the terms page.
                    switch (aboutItemType)
                    {
                        //about us
                        case 4:
                            WebPageFragment aboutUsFragment =new WebPageFragment();
                            Bundle argsAboutUs=new Bundle();
                            String aboutUsT = context.getString(R.string.sub_about_us);
                            String aboutUsSubT = context.getString(R.string.sub_about_us);
                            // The value from SessionUtils.getSession is appended as the last query
                            // parameter; the terms and privacy cases build their links the same
                            // way with a different path segment.
                            String aboutUsLink="https://portal.example/ApiPage/index/1/?theme_color=317bbb&session="+ SessionUtils.getSession(context.getApplicationContext());
                            // The same three keys, title, sub_title and url, are filled in every
                            // web-page case.
                            argsAboutUs.putString("title",aboutUsT);
                            argsAboutUs.putString("sub_title",aboutUsSubT);
                            argsAboutUs.putString("url",aboutUsLink);
                            aboutUsFragment.setArguments(argsAboutUs);
                            // The cast throws ClassCastException if context is not a
                            // FragmentActivity.
                            FragmentManager supportFAboutUs=((FragmentActivity)context).getSupportFragmentManager();
                            FragmentTransaction ft=supportFAboutUs.beginTransaction();
                            // Lets the fragment manager reorder and merge the operations within
                            // this transaction.
                            ft.setReorderingAllowed(true);
                            // replace removes whatever fragment sits in frmMain, and
                            // addToBackStack(null) lets Back bring it back.
                            ft.replace(R.id.frmMain,aboutUsFragment);
                            ft.addToBackStack(null);
                            // commit schedules the transaction to run later on the main thread
                            // rather than at once.
                            ft.commit();
                            break;
                        //terms
                        case 5:
                            WebPageFragment termsFragment =new WebPageFragment();
                            Bundle argsTerms=new Bundle();
                            String terms = context.getString(R.string.sub_about_app_terms);
                            String termsLink="https://portal.example/ApiPage/index/6/?theme_color=317bbb&session="+ SessionUtils.getSession(context.getApplicationContext());
                            argsTerms.putString("title",terms);
                            argsTerms.putString("sub_title",terms);
                            argsTerms.putString("url",termsLink);
                            termsFragment.setArguments(argsTerms);
                            FragmentManager supportFTerms=((FragmentActivity)context).getSupportFragmentManager();
                            FragmentTransaction ftTerms=supportFTerms.beginTransaction();
                            ftTerms.setReorderingAllowed(true);
                            ftTerms.replace(R.id.frmMain,termsFragment);
                            ftTerms.addToBackStack(null);
                            ftTerms.commit();
                            break;
                        //privacy
                        case 6:
                            WebPageFragment privacyFragment =new WebPageFragment();
                            Bundle argsPrivacy=new Bundle();
                            String privacy = context.getString(R.string.sub_about_app_privacy_policy);
                            String privacySubT = context.getString(R.string.sub_about_app_privacy_policy);
                            String privacyLink="https://portal.example/ApiPage/index/5/?theme_color=317bbb&session="+ SessionUtils.getSession(context.getApplicationContext());
                            argsPrivacy.putString("title",privacy);
                            argsPrivacy.putString("sub_title",privacySubT);
                            argsPrivacy.putString("url",privacyLink);
                            privacyFragment.setArguments(argsPrivacy);
                            FragmentManager supportFPrivacy=((FragmentActivity)context).getSupportFragmentManager();
                            FragmentTransaction ftPrivacy=supportFPrivacy.beginTransaction();
                            ftPrivacy.setReorderingAllowed(true);
                            ftPrivacy.replace(R.id.frmMain,privacyFragment);
                            ftPrivacy.addToBackStack(null);
                            ftPrivacy.commit();
                            break;
                        case 10:
                            // ACTION_VIEW hands the URL to whichever app handles it, so this app's
                            // fragment stack is left unchanged; positions 10 and 3 open the same
                            // URL.
                            Intent intentFaq = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.webUrl));
                            context.startActivity(intentFaq);
                            break;
                        case 3:
                            Intent intentRp = new Intent(Intent.ACTION_VIEW, Uri.parse(MainActivity.webUrl));
                            context.startActivity(intentRp);
                            break;
                        //contact us
                        case 2:
                            // ACTION_SENDTO with a mailto URI limits the chooser to apps that
                            // handle mailto; the address comes from MainActivity.contactEmail.
                            Intent intentC = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + MainActivity.contactEmail));
                            context.startActivity(Intent.createChooser(intentC,
                                    "Chooser Title"));
                            break;

                    }

                }
            });
        }
    }


}
