/*
 * Binds each style string to a row as prefix, then preview text, then the reversed prefix, reading
 * the preview from the static NameActivity.text on every bind. filter only rewrites that text and
 * redraws, so the row count stays the array length.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Namee;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.latestversionapp.R;

public class NameAdapter extends RecyclerView.Adapter<NameAdapter.ViewHolder> {
    String[] list;
    Context context;

    public NameAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public NameAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_name, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(NameAdapter.ViewHolder holder, final int position) {

        // Wrap the preview text between the style prefix and its mirrored copy.
        String name = list[position];
        StringBuilder stringBuilder = new StringBuilder(name);
        String text = NameActivity.text;
        // Reversal builds the mirrored closing half; StringBuilder.reverse keeps surrogate pairs
        // intact. For example, style "<(" with text "Ann" yields "<(Ann(<".
        String last = stringBuilder.reverse().toString();
        String main = name + text + last;
        holder.txtItemName.setText(main);

    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    /**
     * Rows are never removed; an empty query restores "Preview".
     */
    public void filter(String charText) {
        NameActivity.text = "";

        if (charText.length() == 0) {
            NameActivity.text = "Preview";
        } else {
            NameActivity.text = charText;
        }

        // A full refresh is needed because every row embeds the text.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llItemName;
        TextView txtItemName;

        public ViewHolder(View itemView) {
            super(itemView);

            llItemName = itemView.findViewById(R.id.llItemNameId);
            txtItemName = itemView.findViewById(R.id.txtItemNameId);
        }
    }
}
