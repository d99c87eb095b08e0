/*
 * Serves a looping image carousel to a RecyclerView. It reports a near-endless item count and
 * folds each adapter position back onto imageList with a modulo, so scrolling repeats the images.
 * A String entry is loaded through Picasso, and an Integer entry is shown as a drawable resource.
 */
package com.dalvetro.nebulabuds.activity.Fragment.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvetro.nebulabuds.R;
import com.squareup.picasso.Picasso;

import java.util.List;

//实现没有限制的轮播
public class ImageSliderAdapter extends RecyclerView.Adapter<ImageSliderAdapter.ImageViewHolder> {
    private List<Object> imageList;
    private LayoutInflater inflater;

    public ImageSliderAdapter(Context context, List<Object> imageList) {
        this.imageList = imageList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Integer.MAX_VALUE rows make the carousel repeat; from position 0 only forward scrolling
        // repeats, and backward scrolling needs a start position away from 0.
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        // With 3 images, position 7 maps to 7 % 3 = 1, the second image.
        int realPosition = position % imageList.size();
        Object resource = imageList.get(realPosition);
        // Entries of any other type bind nothing, leaving whatever the recycled ImageView last
        // showed.
        if (resource instanceof String) {
            Picasso.get().load((String) resource).into(holder.imageView);
        } else if (resource instanceof Integer) {
            holder.imageView.setImageResource((Integer) resource);
        }
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
}
