/*
 * Shows a fixed About list of label and value pairs built from string resources. Each onCreateView
 * inflates the layout, warns with a snackbar when offline, attaches an adapter, fills the shared
 * items list, then notifies the adapter. The offline warning does not stop the list from being
 * built and shown.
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

import app.category.AboutAdapter;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import app.model.AboutItem;

import net.solmetor.app.tenth.R;

import util.NetworkUtils;

public class AboutFragment extends Fragment {
    public AboutAdapter adapter;
    public RecyclerView recyclerView;
    public ArrayList<AboutItem> items = new ArrayList<>();
    public CoordinatorLayout coordinatorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching, since the fragment manager adds the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        // Sets the host activity's title, so getActivity() must be non-null here.
        getActivity().setTitle(R.string.nav_about_app);

        // Empties the list first because the field outlives the view; without this, recreating the
        // view would append a second set of eight rows.
        items.clear();

        coordinatorLayout = view.findViewById(R.id.aboutCoordinatorLayout);
        // check for Internet Connectivity
        if (!NetworkUtils.isConnected(getActivity())) {
            Snackbar snackbar = Snackbar.make(coordinatorLayout, R.string.txt_no_internet, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.txt_back, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The back action pops the activity's fragment back stack, leaving
                            // this screen.
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    });
            snackbar.setActionTextColor(getResources().getColor(R.color.colorYellow));
            snackbar.show();
        }
        recyclerView = (RecyclerView) view.findViewById(R.id.rvAbout);

        // The adapter is created before the list is filled, so the closing notifyDataSetChanged
        // call is what tells it about the eight rows added below.
        adapter = new AboutAdapter(getActivity(), items);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        items.add(new AboutItem(
                        getString(R.string.about_app_name),
                        getString(R.string.app_name)));

        // The value is the resource text followed by " 1.0.2", e.g. a resource of "Version" gives
        // "Version 1.0.2".
        items.add(new AboutItem(
                        getString(R.string.about_app_version),
                        getString(R.string.sub_about_app_version) + " 1.0.2"));

        items.add(new AboutItem(
                        getString(R.string.about_app_email),
                        getString(R.string.app_email)));

        items.add(new AboutItem(
                        getString(R.string.about_app_website),
                        getString(R.string.app_website)));

        items.add(new AboutItem(
                        getString(R.string.about_us),
                        getString(R.string.sub_about_us)));

        items.add(new AboutItem(
                        getString(R.string.about_app_terms),
                        getString(R.string.sub_about_app_terms)));

        items.add(new AboutItem(
                        getString(R.string.about_app_privacy_policy),
                        getString(R.string.sub_about_app_privacy_policy)));

        items.add(new AboutItem(
                        getString(R.string.about_app_copyright),
                        getString(R.string.sub_about_app_copyright)));

        adapter.notifyDataSetChanged();// update adapter
        return view;
    }
}
