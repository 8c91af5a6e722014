/*
 * Shows one category's sub-categories, an optional featured-content grid and a native ad.
 * onCreateView reads the title and id arguments and sends the main-content request on one Volley
 * queue. Only for ids outside a fixed set, it also sends the featured request on a second queue.
 * The response listeners fill the public lists and adapters, and both requests share one progress
 * wheel and FeaturedErrorListener. The ad loader is built last and shows the ad card when an ad
 * arrives, and onDestroyView stops both queues.
 */
package app.ui;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryAdapter;
import app.category.HorizontalContentAdapter;
import app.ui.listeners.RateAppHelper;
import app.ui.listeners.ShareAppHelper;
import util.NetworkUtils;
import db.SessionUtils;

import ads.AdLoader;
import ads.AdRequest;

import adsinternal.AdLog;
import adsinternal.AdapterCreator;
import adsinternal.NativeAdListenerWrapper;

import client.AdLoaderBuilderCreator;
import client.AdLoaderBuilderDelegate;
import client.ClientApi;
import client.ClientApiHolder;
import client.FallbackAdLoader;
import client.FallbackLoaderSource;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.material.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import nativead.NativeAd;

import net.solmetor.app.tenth.R;

import templates.NativeTemplateStyle;


public class SubCategoryFragment2
        extends Fragment {

    /**
     * Shared by both requests, so whichever answer or error arrives first hides it.
     */
    public ProgressWheel progressWheel;
    public RecyclerView subCategoryRecycler;
    public LinearLayoutManager layoutManager;
    public ArrayList subCategories;
    public CategoryAdapter subCategoryAdapter;
    public RequestQueue requestQueue;
    public TextView titleText;
    public CoordinatorLayout rootLayout;
    public String categoryId;
    public RecyclerView featuredRecycler;
    public GridLayoutManager featuredLayoutManager;
    /**
     * Filled by FeaturedResponseListener, which also creates featuredAdapter. When no featured
     * request is sent, the list stays empty and the adapter stays null.
     */
    public ArrayList featuredItems;
    public HorizontalContentAdapter featuredAdapter;
    public CardView featuredCard, adCard;
    public RequestQueue featuredRequestQueue;

    public SubCategoryFragment2() {
        new CategoryFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // getArguments() must be non-null and carry "theMainCategoryTitle" and "id". A missing id
        // leaves categoryId null, and the matches call below then throws.
        String mainCatTitle = getArguments().getString("theMainCategoryTitle");
        categoryId = getArguments().getString("id");
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);

        RateAppHelper.showRateDialogIfDue(requireActivity());
        ShareAppHelper.showShareDialogIfDue(requireActivity());

        // This handles the title for the top app_bar bar
        getActivity().setTitle(mainCatTitle);

        titleText = view.findViewById(R.id.tv_fsc);

        titleText.setText("Sub Category " + mainCatTitle);
        // The in-page title is set but hidden; the activity title shows the category instead.
        titleText.setVisibility(View.GONE);

        rootLayout = view.findViewById(R.id.subCategoryCoordinatorLayout);
        // Being offline only shows a snackbar with a back action that pops the back stack; both
        // requests are still sent.
        if (!NetworkUtils.isConnected(getActivity())) {
            Snackbar snackbar = Snackbar
                    .make(rootLayout,
                            R.string.txt_no_internet, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.txt_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
            snackbar.show();
        }
        progressWheel = view.findViewById(R.id.sub_category_progress_wheel);
        featuredCard = view.findViewById(R.id.cvFeaturedContent);
        requestQueue = Volley.newRequestQueue(getActivity());
        subCategoryRecycler = view.findViewById(R.id.recycleViewSubCategory);
        subCategoryRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        subCategoryRecycler.setLayoutManager(layoutManager);
        subCategories = new ArrayList();
        subCategoryAdapter = new CategoryAdapter(getActivity(), subCategories);
        subCategoryRecycler.setAdapter(subCategoryAdapter);
        subCategoryRecycler.setNestedScrollingEnabled(true);

        // Shown before the main request; MainContentResponseListener or FeaturedErrorListener
        // hides it.
        progressWheel.setVisibility(View.VISIBLE);

        String url = "https://learning.example/ApiNode/main/" + categoryId + "?theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(getContext());

        Request jsonRequest = new JsonArrayRequest(
                url, new MainContentResponseListener(this), new FeaturedErrorListener(this));
        // A 25-second first timeout and two retries give up to three attempts per request.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);

        /**
         * This is for the Featured Content
         *
         */
        featuredRequestQueue = Volley.newRequestQueue(getActivity());
        featuredRecycler = view.findViewById(R.id.rv_f_main_featured_content);
        featuredRecycler.setHasFixedSize(true);

        // Featured items are laid out two per row.
        featuredLayoutManager = new GridLayoutManager(getActivity(), 2);
        featuredRecycler.setLayoutManager(featuredLayoutManager);

        //featuredItems must be called before featuredAdapter
        featuredItems = new ArrayList();
        // matches() needs the whole id to equal one alternative, so "10" and "13" skip the
        // featured request, while "22" or "01" sends it.
        if(!categoryId.matches("1|2|3|4|5|6|7|8|9|10|11|12|14|13|15|16|17|18|19|20|21")) {
            progressWheel.setVisibility(View.VISIBLE);
            // This request goes on the separate featured queue, which onDestroyView stops on its
            // own.
            String featuredUrl = "https://learning.example/ApiNode/featured/" + categoryId + "?limit=15&last_id=0&theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(getContext());

            Request featuredJsonRequest = new JsonArrayRequest(
                    featuredUrl, new FeaturedResponseListener(this), new FeaturedErrorListener(this));
            featuredJsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            featuredRequestQueue.add(featuredJsonRequest);
        }


        adCard = view.findViewById(R.id.cvNativeAds);

        MobileAds.initialize(this.getActivity());

        // The ad loader builder gets the client API, this activity, the native ad unit id from
        // resources and a new AdapterCreator. checkNotNull throws with "context cannot be null" if
        // getActivity() returned null.
        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.Admob_native_unit_id);
        Preconditions.checkNotNull(activity, "context cannot be null");
        ClientApi adClient = ClientApiHolder.instance.clientApi;
        AdapterCreator mediationAdapter = new AdapterCreator();
        AdLoaderBuilderDelegate adLoaderBuilder = new AdLoaderBuilderCreator(adClient, activity, adUnitId, mediationAdapter).create(activity, false);

        // For each loaded ad, shows the ad card and puts the ad into the template view with a
        // default NativeTemplateStyle; the template is looked up in the view inflated above.
        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                adCard.setVisibility(View.VISIBLE);

                NativeTemplateStyle styles = new NativeTemplateStyle();

                TemplateView template = view.findViewById(R.id.native_ad_template_one);
                template.setStyles(styles);

                template.setNativeAd(nativeAd);
            }
        };
        // A failure to register the listener is only logged, and loading goes on.
        try {
            adLoaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to add google native ad listener", e);
        }
        AdLoader adLoader;
        // If building throws, a FallbackAdLoader stands in, so loadAd below always has a loader.
        try {
            adLoader = new AdLoader(activity, adLoaderBuilder.build());
        } catch (RemoteException e) {
            AdLog.error("Failed to build AdLoader.", e);
            adLoader = new AdLoader(activity, new FallbackAdLoader(new FallbackLoaderSource()));
        }

        adLoader.loadAd(new AdRequest(new AdRequest.Builder()));


        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The queue made with this view stops with it.
        requestQueue.stop();
        // The featured queue is created even when no featured request is sent, so stopping it
        // never meets null.
        featuredRequestQueue.stop();
    }
}
