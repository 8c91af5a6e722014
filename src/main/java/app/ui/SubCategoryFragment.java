/*
 * Shows the sub-categories of one exam, plus a native ad card; the exam's title and id arrive as
 * fragment arguments. onCreateView reads the arguments, warns when offline and attaches an adapter
 * over an empty list right away. It then queues a request for that exam's items, and after that
 * builds the ad loader and asks for an ad. SubCategoryResponseListener appends to the same list
 * and notifies the adapter; SubCategoryErrorListener hides the wheel. Fields are public because
 * both listeners write them. onDestroyView stops the queue.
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

import ads.AdLoader;
import ads.AdRequest;

import adsinternal.AdLog;
import adsinternal.AdapterCreator;
import adsinternal.NativeAdListenerWrapper;

import app.category.CategoryAdapter2;
import app.ui.listeners.RateAppHelper;
import app.ui.listeners.ShareAppHelper;

import client.AdLoaderBuilderCreator;
import client.AdLoaderBuilderDelegate;
import client.ClientApi;
import client.ClientApiHolder;
import client.FallbackAdLoader;
import client.FallbackLoaderSource;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

import model.CategoryItem;

import nativead.NativeAd;

import net.solmetor.app.tenth.R;

import templates.NativeTemplateStyle;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import util.NetworkUtils;
import db.SessionUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

public class SubCategoryFragment extends Fragment {

    public CoordinatorLayout coordinatorLayout;
    public RecyclerView recyclerView;
    public CategoryAdapter2 adapter;
    public LinearLayoutManager linearLayoutManager;
    public ArrayList items;
    public RequestQueue requestQueue;
    public TextView titleText;
    /**
     * Read from the "id" argument and placed in the request path.
     */
    public String examId;
    public ProgressWheel progressWheel;
    public RecyclerView featuredRecyclerView;
    public GridLayoutManager gridLayoutManager;

    // Ad variables
    public CardView adCard;

    public SubCategoryFragment() {
        new CategoryFragment();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // getArguments() must be non-null here. A missing key gives null, which string
        // concatenation turns into the text "null" in both the title text and the request path.
        String title = getArguments().getString("theMainCategoryTitle");
        examId = getArguments().getString("id");

        final View rootView = layoutInflater.inflate(R.layout.fragment_sub_category, viewGroup, false);

        // requireActivity throws IllegalStateException when the fragment has no activity.
        RateAppHelper.showRateDialogIfDue(requireActivity());
        ShareAppHelper.showShareDialogIfDue(requireActivity());

        getActivity().setTitle(title);
        titleText = rootView.findViewById(R.id.tv_fsc);
        titleText.setText("Sub Category " + title);
        // The title text is filled but hidden, so the category name shows only as the activity
        // title.
        titleText.setVisibility(View.GONE);

        coordinatorLayout = rootView.findViewById(R.id.subCategoryCoordinatorLayout);
        // Check if internet connected and show snackbar message
        if (!NetworkUtils.isConnected(getActivity())) {
            // Being offline only triggers this warning; the request and the ad load below still go
            // ahead.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.txt_no_internet, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.txt_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SubCategoryFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
            snackbar.show();
        }

        progressWheel = rootView.findViewById(R.id.sub_category_progress_wheel);

        CardView cvFeaturedContent = (CardView) rootView.findViewById(R.id.cvFeaturedContent);

        // Get an instance of the RequestQueue
        requestQueue = Volley.newRequestQueue(getActivity());

        // Start recycle view
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleViewSubCategory);

        recyclerView.setHasFixedSize(true);

        // The host activity is looked up before the layout manager is created
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();
        // Unlike in CategoryFragment2, the adapter is attached now, over the empty list.
        // SubCategoryResponseListener only adds to this list and calls notifyDataSetChanged; it
        // never sets an adapter.
        adapter = new CategoryAdapter2(getActivity(), items);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);
        progressWheel.setVisibility(View.VISIBLE);

        // Get category from server
        JsonArrayRequest jsonRequest = new JsonArrayRequest("https://school.example/ApiNode/exams/" + examId + "?theme_color=317bbb&session=" + SessionUtils.getSession(getContext()),
                new SubCategoryResponseListener(this),
                new SubCategoryErrorListener(this));
        // The id goes straight into the path before the query string. The tries wait 25, 50 and
        // 100 seconds: the first attempt plus 2 retries, each doubled by the default multiplier of
        // 1.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);

        // Featured content
        Volley.newRequestQueue(getActivity());

        /*
        Start recycle view
         */
        featuredRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_f_main_featured_content);

        featuredRecyclerView.setHasFixedSize(true);

        // Two columns per row for the featured list.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        featuredRecyclerView.setLayoutManager(gridLayoutManager);
        ArrayList<CategoryItem> featuredContentItemArrayList = new ArrayList<>();

        // Native ads
        adCard = rootView.findViewById(R.id.cvNativeAds);
        MobileAds.initialize(this.getActivity());

        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.Admob_native_unit_id);
        // Throws with this message when the fragment has no activity, before the ad builder uses
        // it.
        Preconditions.checkNotNull(activity, "context cannot be null");
        ClientApi clientApi = ClientApiHolder.instance.clientApi;
        AdapterCreator adapterCreator = new AdapterCreator();
        // The builder is made from the client API held in ClientApiHolder, the activity, the
        // native ad unit string resource and a new AdapterCreator.
        AdLoaderBuilderDelegate adLoaderBuilder = new AdLoaderBuilderCreator(clientApi, activity, adUnitId, adapterCreator).create(activity, false);

        // Set an AdRequest.Builder to build AdRequest object
        final AdRequest.Builder finalRequest = new AdRequest.Builder();

        // Load Google Admob Native Ads
        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAds) {
                // This is the only place the ad card is made visible. The loaded ad is bound to
                // the template with a default style.
                adCard.setVisibility(View.VISIBLE);
                NativeTemplateStyle styles = new NativeTemplateStyle();
                TemplateView template = rootView.findViewById(R.id.native_ad_template_one);
                template.setStyles(styles);
                template.setNativeAd(nativeAds);
            }
        };
        // If registering the listener throws, the failure is only logged, and the loader is still
        // built and asked to load.
        try {
            adLoaderBuilder.setNativeAdListener(new NativeAdListenerWrapper(nativeAdListener));
        } catch (RemoteException e) {
            AdLog.warn("Failed to add google native ad listener", e);
        }

        AdLoader adLoader;
        try {
            adLoader = new AdLoader(activity, adLoaderBuilder.build());
        } catch (RemoteException e) {
            AdLog.error("Failed to build AdLoader.", e);
            // Fall back to a loader that does nothing
            adLoader = new AdLoader(activity, new FallbackAdLoader(new FallbackLoaderSource()));
        }
        // Uses the builder created above, with nothing set on it.
        adLoader.loadAd(new AdRequest(finalRequest));

        // Return inflated layout
        return rootView;
    }

    /**
     * Stops the sub-category queue so that requests still waiting in it are not dispatched after
     * the view is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The queue made with this view stops with it.
        requestQueue.stop();
    }
}
