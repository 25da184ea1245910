/*
 * Draws one row per style entry by turning each character of the shared TextActivity.text into a
 * glyph of that style, or a space when the character has no index. filter replaces the shared text
 * and redraws all rows.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Textt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.latestversionapp.ChatStyle.extrass.Utils;
import com.pelvavex.latestversionapp.R;

public class TextAdapter extends RecyclerView.Adapter<TextAdapter.ViewHolder> {

    Context context;
    String[] list;

    public TextAdapter(Context context, String[] list) {

        this.context = context;
        // Keeps the caller's array; getItemCount and binding index into it directly, so it must
        // not be null.
        this.list = list;
    }

    @Override
    public TextAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_text, parent, false);
        return new TextAdapter.ViewHolder(view);
    }

    /**
     * Each style entry is a "~~~"-separated list of glyphs. Utils.getCharacterIndex gives the
     * index into that list for each preview character, or -1, which renders as a space. The index
     * must stay below the glyph count of the entry.
     */
    @Override
    public void onBindViewHolder(final TextAdapter.ViewHolder holder, int position) {

        StringBuilder stringBuilder = new StringBuilder();
        String[] split = list[position].split("~~~");

        // One piece per preview character: "Hi!" gives three pieces, each a glyph or a space.
        for (int i = 0; i < TextActivity.text.length(); i++) {
            String chara = String.valueOf(TextActivity.text.charAt(i));

            int glyphIndex = Utils.getCharacterIndex(chara);
            if (glyphIndex == -1) {
                stringBuilder.append(" ");
            } else {


                stringBuilder.append(split[glyphIndex]);
            }
        }
        holder.txtItemText.setText(stringBuilder.toString());


    }

    @Override
    public int getItemCount() {

        // Safe from null only because TextActivity creates this adapter after list is loaded.
        return list.length;


    }

    /**
     * An empty query falls back to "Preview". Every row is redrawn because each row's text depends
     * on the shared string.
     */
    public void filter(String newText) {
        TextActivity.text = "";
        if (newText.length() == 0) {
            TextActivity.text = "Preview";
        } else {
            TextActivity.text = newText;
        }

        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {


        LinearLayout llItemClick;
        TextView txtItemText;

        public ViewHolder(View itemView) {
            super(itemView);

            llItemClick = itemView.findViewById(R.id.llItemClickId);
            txtItemText = itemView.findViewById(R.id.txtItemTextId);
        }
    }
}
