/*
 * Lists text sticker choices in a RecyclerView and reports the value of the tapped one to an
 * OnStickerSelectListener. The list is built once in the constructor: a hint entry first, a date
 * entry second, then the entries of StickerModel.textDataList at that moment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.R;
import com.huantansheng.easyphotos.models.sticker.StickerModel;
import com.huantansheng.easyphotos.models.sticker.entity.TextStickerData;

import java.util.ArrayList;
import java.util.List;

public class TextStickerAdapter extends RecyclerView.Adapter<TextStickerAdapter.StickerViewHolder> {

    public List<TextStickerData> stickers;
    public OnStickerSelectListener listener;

    public TextStickerAdapter(Context context, OnStickerSelectListener listener) {
        this.listener = listener;
        stickers = new ArrayList<>();
        // Both fixed entries take their label from string resources; the hint also takes its value
        // from one, while the date entry's value is the literal "-1", which is what the listener
        // receives for it.
        TextStickerData data = new TextStickerData(context.getString(R.string.text_sticker_hint_name_easy_photos), context.getString(R.string.text_sticker_hint_easy_photos));
        stickers.add(0,data);
        data = new TextStickerData(context.getString(R.string.text_sticker_date_easy_photos), "-1");
        stickers.add(data);
        stickers.addAll(StickerModel.textDataList);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder holder, int position) {
        TextStickerData data = stickers.get(position);
        holder.nameText.setText(data.stickerName);
        // A new click listener is attached on every bind; with no listener nothing happens,
        // otherwise the value is reported and all rows are rebound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onStickerSelected(data.stickerValue);
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_text_sticker_easy_photos, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Returns 0 if the public stickers field has been set to null.
        return stickers == null ? 0 : stickers.size();
    }


    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public StickerViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.puzzle);
        }
    }


    public interface OnStickerSelectListener {
        void onStickerSelected(String str);
    }
}
