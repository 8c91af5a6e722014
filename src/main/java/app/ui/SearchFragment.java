/*
 * Runs keyword searches against a JSON API and lists the results. onCreateView builds the view, a
 * Volley queue, and the results list with its adapter. It wires the keyboard search action and the
 * search button to the same steps: hide the form, top bar and card, close the keyboard, then call
 * runSearch. runSearch either rejects the keyword and shows the form again or sends the request,
 * whose listeners fill results or restore the form. The queue lives with the view and is stopped
 * in onDestroyView.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.category.ContentListAdapter;
import util.NetworkUtils;
import db.SessionUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;

import net.solmetor.app.tenth.R;

public class SearchFragment extends Fragment {

    public final static int ZERO_INDEX = 0;

    public CoordinatorLayout rootLayout;
    public TextInputEditText keywordInput;
    /**
     * Raw list shared with ContentListAdapter and filled by SearchResponseListener, which tells
     * the adapter after each add.
     */
    public ArrayList results;
    public ContentListAdapter resultsAdapter;
    public RequestQueue requestQueue;
    public RecyclerView resultsRecycler;
    public LinearLayoutManager layoutManager;
    public ProgressWheel progressWheel;
    public LinearLayout formLayout, topBar;
    public CardView searchFormCard;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        getActivity().setTitle(R.string.menu_search);

        rootLayout = view.findViewById(R.id.searchCoordinatorLayout);
        formLayout = view.findViewById(R.id.linearLayout_fs_search_form);
        topBar = view.findViewById(R.id.linearLayout_top_bar);
        searchFormCard = view.findViewById(R.id.cardView_search_form);

        // Being offline only shows a snackbar whose action pops the back stack; the rest of the
        // setup still runs.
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

        progressWheel = view.findViewById(R.id.search_progress_wheel);
        requestQueue = Volley.newRequestQueue(getActivity());
        resultsRecycler = view.findViewById(R.id.rv_search_content);
        resultsRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        resultsRecycler.setLayoutManager(layoutManager);
        // results must exist before the adapter is built, because the adapter is given this list
        // and the response listener adds to it.
        results = new ArrayList();
        resultsAdapter = new ContentListAdapter(getActivity(), results);
        resultsRecycler.setAdapter(resultsAdapter);


        keywordInput = view.findViewById(R.id.et_search_keyword);
        keywordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false and get
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    formLayout.setVisibility(View.INVISIBLE);
                    topBar.setVisibility(View.INVISIBLE);
                    searchFormCard.setVisibility(View.INVISIBLE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // ZERO_INDEX is passed as the flags argument, so no hide flags are set.
                    imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), ZERO_INDEX);
                    runSearch();
                    return true;
                }
                return false;
            }
        });

        // The button runs the same steps as the keyboard search action.
        Button searchButton = view.findViewById(R.id.btn_search);

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                formLayout.setVisibility(View.INVISIBLE);
                topBar.setVisibility(View.INVISIBLE);
                searchFormCard.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(rootLayout.getWindowToken(), ZERO_INDEX);
                runSearch();
            }
        });
        Bundle args = this.getArguments();
        if (args != null) {
            String showWhichContent = args.getString("showWhichContent", "");
            String showTitle = args.getString("showTitle", "");
        }
        return view;
    }

    /**
     * Reads the keyword from the input. The caller has already hidden the form, so each rejected
     * keyword must show the form again.
     */
    public final void runSearch() {
        String keyword = keywordInput.getText().toString();
        if (keyword.equals("")) {
            Snackbar
                    .make(rootLayout, R.string.txt_please_enter_keyword, Snackbar.LENGTH_LONG)
                    .show();
            formLayout.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            searchFormCard.setVisibility(View.VISIBLE);
        } else if (keyword.length() < 3) {
            Snackbar
                    .make(rootLayout, R.string.txt_keyword_too_short, Snackbar.LENGTH_LONG)
                    .show();
            formLayout.setVisibility(View.VISIBLE);
            topBar.setVisibility(View.VISIBLE);
            searchFormCard.setVisibility(View.VISIBLE);
        } else {
            // SearchResponseListener hides the wheel after each added item, and
            // SearchErrorListener hides it on failure or an empty result.
            progressWheel.setVisibility(View.VISIBLE);
            // Uri.encode keeps spaces and ampersands in the keyword from breaking the query; for
            // example, "a&b" is sent as "a%26b".
            String url = "https://learning.example/ApiNode/search/?id=10" + "&keyword=" + Uri.encode(keyword) + "&theme_color=" + "317bbb" + "&session=" + SessionUtils.getSession(getContext());

            Request jsonRequest = new JsonArrayRequest(
                    url, new SearchResponseListener(this), new SearchErrorListener(this));
            // A 25-second first timeout and two retries give up to three attempts before
            // SearchErrorListener runs.
            jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                    25000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonRequest);
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The queue made with this view stops with it.
        requestQueue.stop();
    }
}
