package app.ui;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.m_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryAdapter;
import app.category.HorizontalContentAdapter;
import app.ui.listeners.ActivityConfigurator;
import app.ui.listeners.ActivityPreparer;
import util.NetworkUtils;
import db.SessionUtils;

import b2.f_2;
import b2.o_2;
import b2.q_2;

import c2.h_2;
import c2.n_2;

import c6.l10;
import c6.l40;
import c6.ya0;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import net.solmetor.app.tenth.R;

import z4.d0_2;
import z4.d3_2;
import z4.e3_2;
import z4.g0_2;

/**
 * Shows the subcategories of one category, an optional featured strip and a native ad.
 */
public class SubCategoryFragment2
        extends m_2 {

    public ProgressWheel progressWheel;
    public RecyclerView subCategoryRecycler;
    public LinearLayoutManager layoutManager;
    public ArrayList subCategories;
    public CategoryAdapter subCategoryAdapter;
    public q_2 requestQueue;
    public TextView titleText;
    public CoordinatorLayout rootLayout;
    public String categoryId;
    public RecyclerView featuredRecycler;
    public GridLayoutManager featuredLayoutManager;
    public ArrayList featuredItems;
    public HorizontalContentAdapter featuredAdapter;
    public CardView featuredCard, adCard;
    public q_2 featuredRequestQueue;

    public SubCategoryFragment2() {
        new CategoryFragment();
    }

    @Override
    public final View F(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Requires the "theMainCategoryTitle" and "id" arguments. A missing bundle throws, and a
        // null id throws at the matches call below.
        String mainCatTitle = A.getString("theMainCategoryTitle");
        categoryId = A.getString("id");
        View view = inflater.inflate(R.layout.fragment_sub_category, container, false);

        ActivityPreparer.prepare(W());
        ActivityConfigurator.configure(W());

        // This handles the title for the top app_bar bar
        g().setTitle(mainCatTitle);

        titleText = view.findViewById(R.id.tv_fsc);

        titleText.setText("Sub Category " + mainCatTitle);
        titleText.setVisibility(View.GONE);

        rootLayout = view.findViewById(R.id.subCategoryCoordinatorLayout);
        if (!NetworkUtils.isConnected(g())) {
            Snackbar snackbar = Snackbar
                    .k(rootLayout,
                            R.string.txt_no_internet);
            snackbar.l(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    g().y().X();
                }
            });
            snackbar.m(t().getColor(R.color.colorYellow));
            snackbar.n();
        }
        progressWheel = view.findViewById(R.id.sub_category_progress_wheel);
        featuredCard = view.findViewById(R.id.cvFeaturedContent);
        requestQueue = n_2.a(g());
        subCategoryRecycler = view.findViewById(R.id.recycleViewSubCategory);
        subCategoryRecycler.setHasFixedSize(true);
        g();
        layoutManager = new LinearLayoutManager(1);
        subCategoryRecycler.setLayoutManager(layoutManager);
        subCategories = new ArrayList();
        subCategoryAdapter = new CategoryAdapter(g(), subCategories);
        subCategoryRecycler.setAdapter(subCategoryAdapter);
        subCategoryRecycler.setNestedScrollingEnabled(true);

        progressWheel.setVisibility(View.VISIBLE);

        String url = "https://learning.example/ApiNode/main/" + categoryId + "?theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(j());

        o_2 jsonRequest = new h_2(
                url, new MainContentResponseListener(this), new MainContentErrorListener(this));
        jsonRequest.E = new f_2(
                25000, 2);
        requestQueue.a(jsonRequest);

        /**
         * This is for the Featured Content
         *
         */
        featuredRequestQueue = n_2.a(g());
        featuredRecycler = view.findViewById(R.id.rv_f_main_featured_content);
        featuredRecycler.setHasFixedSize(true);

        featuredLayoutManager = new GridLayoutManager(g());
        featuredRecycler.setLayoutManager(featuredLayoutManager);

        //featuredItems must be called before featuredAdapter
        featuredItems = new ArrayList();
        // Featured content is requested only for ids outside 1 to 21. The match is against the
        // whole string, so "1" is skipped but "22" and "01" are fetched.
        if(!categoryId.matches("1|2|3|4|5|6|7|8|9|10|11|12|14|13|15|16|17|18|19|20|21")) {
            progressWheel.setVisibility(View.VISIBLE);
            String featuredUrl = "https://learning.example/ApiNode/featured/" + categoryId + "?limit=15&last_id=0&theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(j());

            o_2 featuredJsonRequest = new h_2(
                    featuredUrl, new FeaturedResponseListener(this), new FeaturedErrorListener(this));
            featuredJsonRequest.E = new f_2(
                    25000, 2);
            featuredRequestQueue.a(featuredJsonRequest);
        }


        adCard = view.findViewById(R.id.cvNativeAds);

        MobileAds.a(this.g());

        androidx.fragment.app.p activity = g();
        String adUnitId = w(R.string.Admob_native_unit_id);
        // An ad loader requires a non-null context. The check fails early if the fragment is
        // detached.
        t5.m_2.j(activity, "context cannot be null");
        z4.n_2 adClient = z4.p.f.b;
        l10 mediationAdapter = new l10();
        g0_2 adLoaderBuilder = (g0_2) new z4.j_2(adClient, activity, adUnitId, mediationAdapter).d(activity, false);

        g5.b_2.c_2 nativeAdListener = new g5.b_2.c_2() {
            @Override
            public void a(g5.b_2 nativeAd) {
                adCard.setVisibility(View.VISIBLE);

                c4.a_2 styles = new c4.a_2();

                TemplateView template = view.findViewById(R.id.native_ad_template_one);
                template.setStyles(styles);

                template.setNativeAd(nativeAd);
            }
        };
        // If registering the listener fails, it is only logged. The loader still builds but no ad
        // card is shown.
        try {
            adLoaderBuilder.l3(new l40(nativeAdListener));
        } catch (RemoteException e) {
            ya0.h("Failed to add google native ad listener", e);
        }
        s4.d_2 adLoader;
        try {
            d0_2 loaderDelegate = adLoaderBuilder.c();
            adLoader = new s4.d_2(activity, loaderDelegate);
        } catch (RemoteException e) {
            ya0.e("Failed to build AdLoader.", e);
            adLoader = new s4.d_2(activity, new d3_2(new e3_2()));
        }

        adLoader.a(new s4.e_2(new s4.e_2.a_2()));


        return view;
    }

}
