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

import network.Request;
import network.RequestQueue;
import network.RetryPolicy;

import toolbox.JsonRequest;
import toolbox.VolleyHelper;

import util.NetworkUtils;
import db.SessionUtils;

public class CategoryFragment extends Fragment {

    public ArrayList<CategoryItem> categories;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public CategoryAdapter adapter;
    public ProgressWheel progressWheel;
    public CoordinatorLayout coordinatorLayout;
    public RequestQueue requestQueue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_category, container, false);

        g().setTitle(R.string.nav_category);

        coordinatorLayout = view.findViewById(R.id.categoryCoordinatorLayout);
        // check for Internet Connectivity
        if (!NetworkUtils.isConnected(g())) {
            Snackbar snackbar = Snackbar.k(coordinatorLayout, R.string.txt_no_internet);
            snackbar.l(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            g().y().X();
                        }
                    });
            snackbar.m(t().getColor(R.color.colorYellow));
            snackbar.n();
        }
        progressWheel = (ProgressWheel) view.findViewById(R.id.category_progress_wheel);
        // A new queue is made on every view creation.
        requestQueue = VolleyHelper.newRequestQueue(g());

        recyclerView = view.findViewById(R.id.recycleViewCategory);
        // The adapter is set only when the response arrives, not here.
        recyclerView.setHasFixedSize(true);
        g();
        layoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(layoutManager);

        categories = new ArrayList<>();
        progressWheel.setVisibility(View.VISIBLE);

        CategoryResponseListener responseListener = new CategoryResponseListener(CategoryFragment.this);
        CategoryErrorListener errorListener = new CategoryErrorListener(CategoryFragment.this);

        String theme_color = SessionUtils.getSession(j());
        // The session value is appended as the session query parameter.
        String category_url = "https://api.example/ApiNode/main/10/?theme_color=317bbb&session=" + theme_color;

        JsonRequest stringRequest = new JsonRequest(category_url, responseListener, errorListener);
        RetryPolicy socketTimeout =
                new RetryPolicy(25000, 2);
        stringRequest.retryPolicy = socketTimeout;
        // The listeners hold this fragment and update its views when the request completes.
        requestQueue.add( (Request) stringRequest);

        return view;
    }
}
