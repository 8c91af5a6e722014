/*
 * Shows a list of exam categories fetched from a server. onCreateView inflates the layout and
 * shows a snackbar when offline. It then sets up the list with a vertical layout manager and an
 * empty items list, shows the progress wheel and queues one JSON array request on a queue this
 * fragment owns. On success, CategoryResponseListener2 fills items, attaches the adapter and hides
 * the wheel. On failure, CategoryErrorListener2 hides the wheel and reports no result. Both
 * listeners read this fragment's public fields, so those fields must be set before the request is
 * added. onDestroyView stops the queue.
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

import app.category.CategoryAdapter2;

import com.google.android.material.snackbar.Snackbar;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import net.solmetor.app.tenth.R;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import util.NetworkUtils;
import db.SessionUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;

public class CategoryFragment2 extends Fragment {


    /**
     * Made visible just before the request is queued and hidden by whichever listener handles the
     * result.
     */
    public ProgressWheel progressWheel;
    public RecyclerView recyclerView;
    public CategoryAdapter2 adapter;
    public LinearLayoutManager linearLayoutManager;

    /**
     * Raw list that CategoryResponseListener2 appends to; it is created empty in onCreateView
     * before the request is queued, so the listener never appends to null.
     */
    public ArrayList items;
    public CoordinatorLayout coordinatorLayout;

    // Category request queue
    public RequestQueue requestQueue;

    public CategoryFragment2() {
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.fragment_category, viewGroup, false);
        getActivity().setTitle(R.string.exams);

        coordinatorLayout = rootView.findViewById(R.id.categoryCoordinatorLayout);

        // Check if internet connected and show snackbar message
        if (!NetworkUtils.isConnected(getActivity())) {
            // The snackbar is only a warning: setup goes on and the request below is still queued
            // when offline.
            Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.txt_no_internet, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.txt_back, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Pops the host activity's fragment back stack, leaving this screen if it was
                    // added there.
                    CategoryFragment2.this.getActivity().getSupportFragmentManager().popBackStack();
                }
            });
            snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
            snackbar.show();
        }

        // Progress wheel
        progressWheel = rootView.findViewById(R.id.category_progress_wheel);

        // Get an instance of the RequestQueue
        requestQueue = Volley.newRequestQueue(getActivity());

        /*
        Start recycle view
         */
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycleViewCategory);

        recyclerView.setHasFixedSize(true);

        // The host activity is looked up before the layout manager is created
        // No adapter is set here; the response listener attaches one after parsing.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        items = new ArrayList<>();

        progressWheel.setVisibility(View.VISIBLE);

        // Submit new request
        JsonArrayRequest jsonRequest = new JsonArrayRequest("https://school.example/ApiNode/exams/10/?theme_color=317bbb&session=" + SessionUtils.getSession(getContext()),
                new CategoryResponseListener2(this),
                new CategoryErrorListener2(this));
        // The first attempt times out after 25000 ms. With 2 retries and the default backoff
        // multiplier of 1, each retry doubles the timeout, so the tries wait 25, 50 and 100
        // seconds before the error listener runs.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(jsonRequest);

        // Return inflated layout
        return rootView;
    }

    /**
     * Runs once the view is torn down; stopping the queue here stops its dispatchers, so requests
     * still waiting in it are not sent for views that no longer exist.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The queue made with this view stops with it.
        requestQueue.stop();
    }
}
