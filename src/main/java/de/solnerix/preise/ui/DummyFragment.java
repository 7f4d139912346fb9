/*
 * Shows a single text in a fragment: a placeholder unless setText supplied another.
 */
package de.solnerix.preise.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.solnerix.preise.R;

public class DummyFragment extends Fragment {
    private CharSequence text = "DUMMY FRAGMENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the view is not attached here.
        View rootLayout = inflater.inflate(R.layout.fragment_dummy_fragment, null);
        TextView textView = (TextView) rootLayout.findViewById(android.R.id.text1);
        textView.setText(text);
        return rootLayout;
    }

    /**
     * Takes effect on the next onCreateView; a view already created keeps its old text.
     */
    public void setText(CharSequence text) {
        this.text = text;
    }
}
