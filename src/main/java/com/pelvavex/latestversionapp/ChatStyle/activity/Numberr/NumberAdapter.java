/*
 * Lists every digit style with the same preview number, read from the static NumberActivity.text
 * each time a row is bound. filter writes that shared field and calls notifyDataSetChanged, so
 * every row rebinds with the new text. The list, and with it the row count and order, never
 * changes. convert is static, so NumberFragment renders its page through the same conversion as
 * the row.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Numberr;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.latestversionapp.R;

/**
 * One row per number style, each showing NumberActivity.text in that style. filter only changes
 * that text; the rows keep their order, since NumberDetailActivity opens at the tapped index.
 */
public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.ViewHolder> {

    Context context;
    String[] list;

    public NumberAdapter(Context context, String[] list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A style is ten digit glyphs (0-9) joined by "~~~"; each digit of number becomes its glyph,
     * any other character stays as it is.
     */
    public static String convert(String number, String style) {
        // split[k] is the glyph for digit k, so a style needs at least ten parts.
        String[] split = style.split("~~~");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < number.length(); i++) {
            char c = number.charAt(i);
            // Only ASCII 0-9 are mapped, and c - '0' turns '7' into index 7. For example, "1-2"
            // becomes glyph 1, then "-", then glyph 2.
            if (c >= '0' && c <= '9') {
                stringBuilder.append(split[c - '0']);
            } else {
                stringBuilder.append(c);
            }
        }
        return stringBuilder.toString();
    }

    @Override
    public NumberAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NumberAdapter.ViewHolder holder, int position) {
        // The text is converted at every bind rather than cached, so the current text shows after
        // filter.
        holder.txtItemNumber.setText(convert(NumberActivity.text, list[position]));
    }

    @Override
    public int getItemCount() {
        return list.length;
    }

    /**
     * An empty query restores the default preview "12345".
     */
    public void filter(String newText) {
        if (newText.length() == 0) {
            NumberActivity.text = "12345";
        } else {
            NumberActivity.text = newText;
        }
        // Only the shared text changed, not the items, so every row has to rebind.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtItemNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            txtItemNumber = itemView.findViewById(R.id.txtItemNumberId);
        }
    }
}
