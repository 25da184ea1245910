/*
 * Gives every detail pager the same kind of page. The static page method stores the text and
 * counter in the arguments, and onCreateView reads them back, fills the layout and wires copy and
 * share to TextActions. Subclasses only add a static factory that prepares the text and calls
 * page. The outcome of each action is reported as a toast through ResourceHelper.
 */
package com.pelvavex.latestversionapp.ChatStyle.extrass;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelvavex.latestversionapp.R;

/**
 * One page of a detail pager: the styled text, an optional counter ("i / N") and copy and share
 * buttons. The page's text and counter travel in the arguments, so a recreated page shows them
 * again.
 */
public class CopyShareFragment extends Fragment {

    /**
     * Returns the same fragment with its arguments set; a null counter is stored as null and later
     * hides the counter view.
     */
    public static Fragment page(Fragment fragment, String text, String counter) {
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("counter", counter);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_copy_share, container, false);
        // The arguments exist only for pages created through page.
        final String text = getArguments().getString("text");
        String counter = getArguments().getString("counter");

        TextView txtPageText = view.findViewById(R.id.txtPageText);
        txtPageText.setText(text);
        TextView txtPageCounter = view.findViewById(R.id.txtPageCounter);
        if (counter == null) {
            // GONE rather than INVISIBLE, so the missing counter takes up no space.
            txtPageCounter.setVisibility(View.GONE);
        } else {
            txtPageCounter.setText(counter);
        }

        LinearLayout copy = view.findViewById(R.id.pageCopy);
        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copy reports both outcomes, and empty text gets its own message.
                if (TextActions.copyText(text, requireContext())) {
                    new ResourceHelper(requireContext()).showToastFromResource(R.string.text_copied);
                } else {
                    new ResourceHelper(requireContext()).showToastFromResource(R.string.no_text_to_copy);
                }
            }
        });
        LinearLayout share = view.findViewById(R.id.pageShare);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A successful share opens the chooser, so only the empty-text case needs a toast.
                if (!TextActions.shareText(text, requireContext())) {
                    new ResourceHelper(requireContext()).showToastFromResource(R.string.no_text_to_share);
                }
            }
        });
        return view;
    }
}
