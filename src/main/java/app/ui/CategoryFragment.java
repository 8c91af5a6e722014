/*
 * Shows categories fetched from a remote JSON endpoint. onCreateView inflates the layout, warns
 * with a snackbar when offline, and prepares the list and progress wheel. It then queues one
 * JsonArrayRequest whose listeners write back into this fragment's public fields.
 * CategoryResponseListener fills categories and attaches the adapter, while CategoryErrorListener
 * hides the wheel and shows a toast. The request queue lasts only as long as the view.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.CategoryAdapter;

import com.google.android.material.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import model.CategoryItem;

import net.solmetor.app.tenth.R;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import util.NetworkUtils;
import db.SessionUtils;

public class CategoryFragment extends Fragment {

    /**
     * Filled by CategoryResponseListener and recreated empty on each onCreateView, so rows from an
     * earlier view are not kept.
     */
    public ArrayList<CategoryItem> categories;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Stays null until a response arrives, so the RecyclerView has no adapter before then.
     */
    public CategoryAdapter adapter;
    public ProgressWheel progressWheel;
    public CoordinatorLayout coordinatorLayout;
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category, container, false);

        getActivity().setTitle(R.string.nav_category);

        coordinatorLayout = view.findViewById(R.id.categoryCoordinatorLayout);
        // check for Internet Connectivity
        if (!NetworkUtils.isConnected(getActivity())) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.txt_no_internet, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.txt_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    });
            snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
            snackbar.show();
        }
        progressWheel = (ProgressWheel) view.findViewById(R.id.category_progress_wheel);
        // Creating a queue starts its dispatch threads, which is why onDestroyView stops it.
        requestQueue = Volley.newRequestQueue(getActivity());

        recyclerView = view.findViewById(R.id.recycleViewCategory);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        // Must exist before the request is queued, because the response listener appends to it.
        categories = new ArrayList<>();
        progressWheel.setVisibility(View.VISIBLE);

        CategoryResponseListener responseListener = new CategoryResponseListener(CategoryFragment.this);
        CategoryErrorListener errorListener = new CategoryErrorListener(CategoryFragment.this);

        String theme_color = SessionUtils.getSession(getContext());
        // The value from SessionUtils.getSession goes into the session parameter, while the
        // theme_color parameter is fixed.
        String category_url = "https://api.example/ApiNode/main/10/?theme_color=317bbb&session=" + theme_color;

        JsonArrayRequest stringRequest = new JsonArrayRequest(category_url, responseListener, errorListener);
        // Allows up to 2 retries, 3 tries in all, and the timeout grows between tries. With the
        // default multiplier of 1 that is 25000, then 50000, then 100000 ms.
        RetryPolicy socketTimeout =
                new DefaultRetryPolicy(25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(socketTimeout);
        // The raw Request cast only satisfies the queue's generic signature.
        requestQueue.add( (Request) stringRequest);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The queue made with this view stops with it.
        requestQueue.stop();
    }
}
