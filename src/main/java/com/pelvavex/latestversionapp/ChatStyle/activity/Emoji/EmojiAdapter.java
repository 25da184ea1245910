/*
 * Binds each "~~"-joined category entry to a grid cell. The part before the first "~~" goes to
 * txtEmojiCatId and the part after it to txtEmojiId.
 */
package com.pelvavex.latestversionapp.ChatStyle.activity.Emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvavex.latestversionapp.ChatStyle.extrass.Utils;
import com.pelvavex.latestversionapp.R;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.ViewHolder> {

    String[] list;
    Context context;
    /**
     * Half the screen width and height, computed once when the adapter is built.
     */
    int width = Utils.getScreenWidth() / 2;
    int height = Utils.getScreenHeight() / 2;

    public EmojiAdapter(Context emojiActivity, String[] list) {
        this.context = emojiActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public EmojiAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Each entry needs at least one "~~". "A~~B" gives category "A" and text "B". An entry
        // without "~~" splits into one element, so split[1] throws ArrayIndexOutOfBoundsException.
        String[] split = list[position].split("~~");
        holder.txtEmojiCat.setText(split[0]);
        holder.txtEmoji.setText(split[1]);
        // A TextView with marquee ellipsizing scrolls only while selected, so this lets a long
        // line move.
        holder.txtEmoji.setSelected(true);


    }

    @Override
    public int getItemCount() {
        // The count comes from the array length, so the array must not be null when the adapter is
        // attached.
        return list.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtEmojiCat, txtEmoji;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtEmojiCat = itemView.findViewById(R.id.txtEmojiCatId);
            txtEmoji = itemView.findViewById(R.id.txtEmojiId);
        }


    }
}
