/*
 * Screen that shows an environment name and a server URL in two text views. It turns the options
 * menu off and takes its title from a string resource.
 */
package com.selravik.kompis.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravik.inter.ma.com.R;
import com.selravik.kompis.base.fragments.ContentFragment;

public class BuildInformationFragment extends ContentFragment {

    private TextView tvEnviroment;
    private TextView tvURL;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        setHasOptionsMenu(false);

        final View view = inflater.inflate(R.layout.build_information_layout, container, false);
        tvEnviroment = view.findViewById(R.id.enviroment);
        tvURL = view.findViewById(R.id.server_url);

        // Both values are fixed literals, so this screen shows the same text whatever
        // configuration the app runs with.
        tvEnviroment.setText("prodMaroc");
        tvURL.setText("https://secure.example/prod/");

        return view;
    }

    @Override
    protected CharSequence getTitle() {
        // Uses the host activity's resources, so this must be called while the fragment is
        // attached.
        return getActivity().getResources().getString(com.selravik.vision.R.string.build_information);
    }
}
