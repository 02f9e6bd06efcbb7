/*
 * Feeds a RecyclerView of background choices whose first cell is always an add tile and whose
 * other cells load an image by URL with Glide. Each cell's height is set from the screen width
 * while binding, and clicks go to the listener passed in: the add tile calls onAddClick, an image
 * calls onItemClick with its entry and position. The view type, the holder class and the dataSet
 * index all come from the adapter position, so position 0 always maps to the add tile.
 */
package vn.welvarel.lockscreen.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import vn.welvarel.lockscreen.R;
import vn.welvarel.lockscreen.ui.activity.NewUIBaseActivity;
import vn.welvarel.lockscreen.ui.entity.ImageBackground;

public class NewUIBackgroundSettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Position i shows dataSet.get(i), so element 0 sits under the add tile and is never drawn as
     * an image.
     */
    public List<ImageBackground> dataSet;
    private Context mContext;
    public OnRecyclerViewItemClick OnRecyclerViewItemClick;
    public int ITEM_ADD = 0;

    private int ITEM_STYLE = 1;


    public NewUIBackgroundSettingAdapter(Context context, List<ImageBackground> dataSet, OnRecyclerViewItemClick listener) {
        this.dataSet = dataSet;
        this.mContext = context;
        OnRecyclerViewItemClick = listener;

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_ADD;
        } else {
            return ITEM_STYLE;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_ADD) {
            return new AddHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add, parent, false));
        }  else if (viewType == ITEM_STYLE) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
        } else  {
            return null;
        }
    }

    public static void setLayoutHeight(View v) {
        final ViewGroup.LayoutParams params = v.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        ((NewUIBaseActivity) (v.getContext())).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Height is half the screen width times 1.5 with integer division: a 1080 px width gives
        // 540, then 810; a 1081 px width gives the same 810.
        params.height = ((metrics.widthPixels) / 2) * 3 / 2;
        v.setLayoutParams(params);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {


        // Branches on the position rather than the holder's view type; both agree because
        // getItemViewType returns ITEM_ADD only for position 0.
        if (i == 0) {
            AddHolder addHolder = (AddHolder) holder;
            setLayoutHeight(addHolder.imgAdd);
            addHolder.imgAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnRecyclerViewItemClick != null) {
                        OnRecyclerViewItemClick.onAddClick();
                    }
                }
            });
        } else {
            ImageHolder imageHolder = (ImageHolder) holder;
            setLayoutHeight(imageHolder.imgBackground);
            Log.d("DevLog","DevLog: image: "+dataSet.get(i).getUrl());
            Glide.with(mContext).load(dataSet.get(i).getUrl()).into(imageHolder.imgBackground);
            imageHolder.imgBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OnRecyclerViewItemClick != null) {
                        // Reports the entry and position captured when this cell was bound.
                        OnRecyclerViewItemClick.onItemClick(dataSet.get(i), i);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, not even the add tile; an empty list likewise shows
        // nothing.
        return dataSet == null ? 0 : dataSet.size();
    }

    public class AddHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgAdd)
        ImageView imgAdd;

        public AddHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    public class ImageHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.imgBackground)
        ImageView imgBackground;

        public ImageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Implemented by the screen that owns the list; both callbacks run from click listeners on the
     * UI thread, and only when a listener was supplied.
     */
    public interface OnRecyclerViewItemClick<T> {

        void onItemClick(ImageBackground item, int pos);

        void onAddClick();
    }
}
