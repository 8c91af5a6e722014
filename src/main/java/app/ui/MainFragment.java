/*
 * Builds the main screen: a two-column grid of categories loaded from a server, a button that
 * opens CategoryFragment, and a native ad card. onCreateView does all setup in one pass. It
 * inflates the layout, shows the offline snackbar, wires the button, builds the ad loader and
 * requests an ad, then queues the category request on a queue this fragment owns.
 * MainResponseListener and MainErrorListener receive the fragment and write its public fields, so
 * items, the list and the progress wheel are set before the request is added. onDestroyView stops
 * the category queue.
 */
package app.ui;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdLoader;
import ads.AdRequest;

import adsinternal.AdLog;
import adsinternal.AdapterCreator;
import adsinternal.NativeAdListenerWrapper;

import app.category.HorizontalCategoryAdapter;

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

import nativead.NativeAd;

import net.solmetor.app.tenth.R;

import templates.NativeTemplateStyle;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import util.NetworkUtils;
import db.SessionUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;

public class MainFragment extends Fragment {
    // Declare variables
    public RecyclerView categoryRecyclerView;
    public HorizontalCategoryAdapter categoryAdapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Raw list that MainResponseListener appends to; it is created empty before the request is
     * queued.
     */
    public ArrayList items;
    // Category request queue
    public RequestQueue requestQueue;
    /**
     * Serves both as the anchor for the offline snackbar and as the container the featured button
     * swaps CategoryFragment into.
     */
    public CoordinatorLayout coordinatorLayout;
    // Progress wheel
    public ProgressWheel progressWheel;
    // Ad variables
    public CardView adCard;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.fragment_main, viewGroup, false);
        // The flag is static, so this turns on Volley debug logging for the whole process, not
        // just this fragment.
        VolleyLog.DEBUG = true;
        getActivity().setTitle(R.string.app_name);

        coordinatorLayout = rootView.findViewById(R.id.mainCoordinatorLayout);
        // Check if internet connected and show snackbar message
        if (!NetworkUtils.isConnected(getActivity())) {
            // Being offline only triggers this warning; the ad load and the category request below
            // still run.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.txt_no_internet, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.txt_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pops the activity's back stack, not the child fragment manager used by the
                    // featured button.
                    MainFragment.this.getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
            snackbar.show();
        }

        // Progress wheel
        progressWheel = rootView.findViewById(R.id.main_progress_wheel);

        // Featured content button
        LinearLayout linearLayoutFeatured = rootView.findViewById(R.id.btn_f_main_featured);
        linearLayoutFeatured.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CategoryFragment categoryFragment = new CategoryFragment();

                // Uses the child fragment manager, so CategoryFragment is placed inside this
                // fragment's coordinator layout and the back-stack entry belongs to this fragment.
                FragmentManager fm = MainFragment.this.getChildFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.mainCoordinatorLayout, categoryFragment);
                // A null name adds an unnamed entry, so Back removes CategoryFragment and shows
                // the main content again.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });

        // Native ads
        adCard = rootView.findViewById(R.id.cvNativeAds);
        // Called before the loader is built and before the ad is requested.
        MobileAds.initialize(this.getActivity());

        FragmentActivity activity = getActivity();
        String adUnitId = getString(R.string.Admob_native_unit_id);
        // Throws with this message when the fragment has no activity, before any ad object is
        // created from it.
        Preconditions.checkNotNull(activity, "context cannot be null");
        ClientApi clientApi = ClientApiHolder.instance.clientApi;
        AdapterCreator adapterCreator = new AdapterCreator();
        // The builder is made from the client API held in ClientApiHolder, the activity, the
        // native ad unit string resource and a new AdapterCreator.
        AdLoaderBuilderDelegate adLoaderBuilder = new AdLoaderBuilderCreator(clientApi, activity, adUnitId, adapterCreator).create(activity, false);

        // Load Google Admob Native Ads
        NativeAd.OnNativeAdLoadedListener nativeAdListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAds) {
                // This is the only place the ad card is made visible. Each loaded ad is bound to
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

        // Set an AdRequest.Builder to build AdRequest object
        final AdRequest.Builder finalRequest = new AdRequest.Builder();
        // The request is built from a builder with nothing set on it.
        adLoader.loadAd(new AdRequest(finalRequest));

        // Get an instance of the RequestQueue
        requestQueue = Volley.newRequestQueue(getActivity());

        /*
        Start recycle view
         */
        categoryRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_horizental_category);

        categoryRecyclerView.setHasFixedSize(true);
        // Two columns per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        categoryRecyclerView.setLayoutManager(gridLayoutManager);
        items = new ArrayList<>();
        // Show progress bar before the request
        progressWheel.setVisibility(View.VISIBLE);
        // Submit new request to server
        JsonArrayRequest jsonRequest = new JsonArrayRequest("https://school.example/ApiNode/main/10/?theme_color=317bbb&session=" + SessionUtils.getSession(getContext()),
                new MainResponseListener(this),
                new MainErrorListener(this));
        // The first attempt times out after 20000 ms. With 2 retries and the default multiplier of
        // 1, each retry doubles the timeout, so the tries wait 20, 40 and 80 seconds before
        // MainErrorListener runs.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);

        // Return inflated layout
        return rootView;
    }

    /**
     * Stops the category queue so that requests still waiting in it are not dispatched after the
     * view is gone.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The queue made with this view stops with it.
        requestQueue.stop();
    }
}
